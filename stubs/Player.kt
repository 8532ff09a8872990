// Stand-in for the Paper server.
package org.bukkit.entity

import java.util.UUID
import org.bukkit.GameMode
import org.bukkit.Location

class Player(val name: String, var location: Location) {
    val uniqueId: UUID = UUID.randomUUID()
    val world get() = location.world
    var gameMode = GameMode.SURVIVAL
    var isDead = false
    var isFlying = false

    fun sendRichMessage(message: String) = println("$name> $message")

    /**
     * Unlike Paper, this fires no PlayerTeleportEvent.
     */
    fun teleport(to: Location) {
        location = to
    }
}
