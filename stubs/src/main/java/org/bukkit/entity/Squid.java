// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit.entity;

public interface Squid extends Entity {}
