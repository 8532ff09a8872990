// Stand-in for the Paper server.
package org.bukkit.event.player

import org.bukkit.Location
import org.bukkit.entity.Player

class PlayerJoinEvent(val player: Player)

class PlayerRespawnEvent(val player: Player, var to: Location) {
    fun setRespawnLocation(location: Location) {
        to = location
    }
}
