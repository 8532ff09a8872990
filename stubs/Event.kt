// Stand-in for the Paper server.
package org.bukkit.event

/**
 * Takes no priority or ignoreCancelled here, unlike Bukkit's.
 */
annotation class EventHandler

interface Listener
