// Stand-in for the Paper server.
package com.destroystokyo.paper.event.player

import org.bukkit.entity.Player

class PlayerPostRespawnEvent(val player: Player)
