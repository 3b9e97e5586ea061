// Stand-in for Slimefun.
package me.mrCookieSlime.Slimefun.Objects;

public class Category {
}
