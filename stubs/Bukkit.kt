// Stand-in for the Paper server.
package org.bukkit

import com.destroystokyo.paper.event.player.PlayerPostRespawnEvent
import org.bukkit.entity.Player
import org.bukkit.event.*
import org.bukkit.event.entity.PlayerDeathEvent
import org.bukkit.event.player.*
import org.bukkit.plugin.java.JavaPlugin

enum class GameMode { SURVIVAL, SPECTATOR }

class Location(val world: World, val x: String = "0")

class World(val name: String) {
    val spawnLocation = Location(this)
    val players get() = online.filter { it.world == this }
}

private val online = mutableListOf<Player>()
private val worlds = mutableListOf(World("world"))
private val listeners = mutableListOf<Listener>()

class WorldCreator(val name: String) {
    // This adds a new World on every call, even when one with that name already exists, whereas
    // Bukkit returns the world that is already loaded.
    fun createWorld(): World? = World(name).also { worlds += it }
}

object Bukkit {
    fun getOnlinePlayers() = online
    fun getWorlds() = worlds
    fun getPluginManager() = this

    /**
     * The plugin argument is ignored here, whereas Bukkit throws if the plugin is not enabled.
     */
    fun registerEvents(listener: Listener, plugin: JavaPlugin) {
        listeners += listener
    }
}

private fun call(event: Any) = listeners.forEach { listener ->
    listener.javaClass.methods.filter {
        it.isAnnotationPresent(EventHandler::class.java) && it.parameterTypes[0] == event.javaClass
    }.forEach { it.invoke(listener, event) }
}

fun main() {
    val main = Regex("main: *(.+)").find(Bukkit.javaClass.getResource("/plugin.yml")!!.readText())!!.groupValues[1]
    (Class.forName(main).getConstructor().newInstance() as JavaPlugin).onEnable()
    val first = worlds[0]
    generateSequence(::readlnOrNull).forEach { line ->
        val words = line.split(" ")
        val name = words[1]
        val world = worlds.find { it.name == words.getOrNull(2) }
        val player = online.find { it.name == name }
            ?: Player(name, (world ?: first).spawnLocation).also { online += it }
        when (words[0]) {
            "join" -> call(PlayerJoinEvent(player))
            "tp" -> player.teleport(Location(world!!, words[3]))
            "die" -> {
                player.isDead = true
                call(PlayerDeathEvent(player))
            }
            "respawn" -> {
                val event = PlayerRespawnEvent(player, first.spawnLocation)
                call(event)
                player.isDead = false
                player.teleport(event.to)
                call(PlayerPostRespawnEvent(player))
            }
        }
        println("$name: ${player.world.name} ${player.location.x} ${player.gameMode}" + if (player.isFlying) " flying" else "")
    }
}
