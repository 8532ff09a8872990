/*
 * Handles player deaths, joins and respawns in the minigame world. Each death there records the
 * player's position in deathPosCache, which the respawn handler then reads to put the player back
 * at that spot. The post-respawn handler turns them into a flying spectator. When at most one
 * survival player is left, the death handler ends the round through the manager; otherwise it
 * broadcasts the count.
 */
package dev.quabetor.gamblingtowers.gambling

import com.destroystokyo.paper.event.player.PlayerPostRespawnEvent
import dev.quabetor.gamblingtowers.GamblingTowers
import java.util.UUID
import org.bukkit.Bukkit
import org.bukkit.GameMode
import org.bukkit.Location
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityChangeBlockEvent
import org.bukkit.event.entity.EntityExplodeEvent
import org.bukkit.event.entity.PlayerDeathEvent
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerRespawnEvent

class GamblingListener(val plugin: GamblingTowers) : Listener {
    /**
     * Written only for deaths in the minigame world and read only by the respawn handler.
     */
    private val deathPosCache = mutableMapOf<UUID, Location>()

    @EventHandler
    fun on(event: EntityExplodeEvent) {
    }

    @EventHandler
    fun on(event: EntityChangeBlockEvent) {
    }

    @EventHandler
    fun on(event: PlayerDeathEvent) {
        if (event.player.world != plugin.minigameWorld.cbWorld) {
            return
        }
        // Entries are keyed by UUID, and a later death overwrites the earlier one. Nothing
        // removes them.
        deathPosCache[event.player.uniqueId] = event.player.location

        // Players still alive in survival mode
        val playersLeft = plugin.minigameWorld.cbWorld.players.filter {
            it.gameMode == GameMode.SURVIVAL && !it.isDead
        }.size
        if (playersLeft <= 1) {
            // Both one survivor and zero survivors end the round, with the dying player passed to
            // end.
            plugin.manager.end(event.player)
        } else {
            Bukkit.getOnlinePlayers().forEach {
                it.sendRichMessage(
                    "<yellow>${event.player.name}</yellow> has died. " +
                        "<red>$playersLeft</red> players remain."
                )
            }
        }
    }

    @EventHandler
    fun on(event: PlayerJoinEvent) {
        if (event.player.world == plugin.minigameWorld.cbWorld && !plugin.manager.ongoing) {
            // A player who logs in to the minigame world while no round is running is sent to the
            // spawn of the first world in Bukkit's list.
            event.player.teleport(Bukkit.getWorlds()[0].spawnLocation)
        }
    }

    @EventHandler
    fun on(event: PlayerRespawnEvent) {
        if (event.player.world != plugin.minigameWorld.cbWorld) {
            return
        }
        // Without a recorded death, the respawn location is left as it was.
        val deathPos = deathPosCache[event.player.uniqueId] ?: return

        event.setRespawnLocation(deathPos)
    }

    @EventHandler
    fun on(event: PlayerPostRespawnEvent) {
        if (event.player.world != plugin.minigameWorld.cbWorld) {
            return
        }
        event.player.gameMode = GameMode.SPECTATOR
        event.player.isFlying = true
    }
}
