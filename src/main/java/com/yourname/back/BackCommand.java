/*
 * Handles a command that sends a player back to their last recorded death spot, checking in turn
 * that the sender is a player, holds back.use, has a stored location and that its world is loaded.
 * The location is cleared only after a successful teleport, so a failed attempt leaves it for a
 * retry.
 */
package com.yourname.back;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

public class BackCommand implements CommandExecutor {

    private final BackPlugin plugin;

    public BackCommand(BackPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Every branch returns true, so Bukkit never prints the command's usage text.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only.");
            return true;
        }
        if (!player.hasPermission("back.use")) {
            player.sendMessage(ChatColor.RED + "You don't have permission to use /" + label + ".");
            return true;
        }

        BackPlugin.StoredLocation stored = plugin.getDeathLocation(player.getUniqueId());
        if (stored == null) {
            player.sendMessage(ChatColor.YELLOW + "You don't have a saved death location.");
            return true;
        }

        // A null world is reported as not loaded, before toLocation is called.
        World world = stored.resolveWorld();
        if (world == null) {
            player.sendMessage(ChatColor.RED + "The world for your last death isn't loaded.");
            return true;
        }

        // A false result keeps the stored location.
        if (player.teleport(stored.toLocation(world), PlayerTeleportEvent.TeleportCause.PLUGIN)) {
            plugin.clearDeathLocation(player.getUniqueId());
            player.sendMessage(ChatColor.GREEN + "Teleported back to your last death.");
        } else {
            player.sendMessage(ChatColor.RED + "Teleport failed. Try again in a moment.");
        }
        return true;
    }
}
