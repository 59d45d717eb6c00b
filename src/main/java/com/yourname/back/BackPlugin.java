/*
 * Records each player's latest death spot, keyed by player UUID, so the back command handler can
 * look it up and clear it. A world is kept only by its UID and is looked up again when the spot is
 * used.
 */
package com.yourname.back;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class BackPlugin extends JavaPlugin implements Listener {

    /**
     * Kept only in memory, so entries are gone once the plugin is disabled; a later death replaces
     * a player's earlier entry.
     */
    private final Map<UUID, StoredLocation> deathLocations = new HashMap<>();

    @Override
    public void onEnable() {
        getCommand("back").setExecutor(new BackCommand(this));
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Location loc = event.getEntity().getLocation();
        // Copies coordinates and rotation out of the Location and keeps only the world's UID.
        deathLocations.put(event.getEntity().getUniqueId(), new StoredLocation(loc.getWorld().getUID(),
                loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch()));
    }

    public StoredLocation getDeathLocation(UUID playerId) {
        // Null when the player has no recorded death or it was cleared.
        return deathLocations.get(playerId);
    }

    public void clearDeathLocation(UUID playerId) {
        deathLocations.remove(playerId);
    }

    public record StoredLocation(UUID worldUid, double x, double y, double z, float yaw, float pitch) {

        public World resolveWorld() {
            // Null when no loaded world has this UID.
            return Bukkit.getWorld(worldUid);
        }

        public Location toLocation(World world) {
            return new Location(world, x, y, z, yaw, pitch);
        }
    }
}
