// Stand-in for the Paper server.
package org.bukkit.event.entity

import org.bukkit.entity.Player

/**
 * Empty here, unlike Bukkit's, which carries the entity and block list.
 */
class EntityExplodeEvent

class EntityChangeBlockEvent

class PlayerDeathEvent(val player: Player)
