// Stand-in for the Paper server.
package org.bukkit.plugin.java

abstract class JavaPlugin {
    open fun onEnable() {}
}
