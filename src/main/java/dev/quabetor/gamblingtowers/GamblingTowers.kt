/*
 * On enable, creates or loads a world named "minigame" and registers a GamblingListener that is
 * handed this plugin, through which it can reach that world and the shared GamblingManager.
 * GamblingManager.end clears the ongoing flag and announces a winner to everyone online.
 */
package dev.quabetor.gamblingtowers

import dev.quabetor.gamblingtowers.gambling.GamblingListener
import org.bukkit.Bukkit
import org.bukkit.GameMode
import org.bukkit.World
import org.bukkit.WorldCreator
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin

class MinigameWorld(val cbWorld: World)

class GamblingManager {
    var ongoing = false

    fun end(player: Player) {
        ongoing = false
        // The last survivor wins; when none is left, the player who died last does.
        val winner = player.world.players.find { it.gameMode == GameMode.SURVIVAL && !it.isDead } ?: player
        Bukkit.getOnlinePlayers().forEach { it.sendRichMessage("<yellow>${winner.name}</yellow> has won.") }
    }
}

class GamblingTowers : JavaPlugin() {
    lateinit var minigameWorld: MinigameWorld
    val manager = GamblingManager()

    override fun onEnable() {
        minigameWorld = MinigameWorld(WorldCreator("minigame").createWorld()!!)
        // This runs after minigameWorld is assigned, so handlers that read the lateinit field
        // never find it uninitialized.
        Bukkit.getPluginManager().registerEvents(GamblingListener(this), this)
    }
}
