package com.pelsarel.pixymain;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class SpigotUpdater {
    private int project = 0;
    private URL checkURL;
    private String newVersion = "";
    private JavaPlugin plugin;
    String bukkitVersion = Bukkit.getBukkitVersion();
    String version = bukkitVersion.split("-")[0] + "-" + bukkitVersion.split("-")[1];
    private String serverVersion = version;
    private String serverMotd = Bukkit.getServer().getMotd();
    private Boolean onlineMode = Bukkit.getServer().getOnlineMode();


    public SpigotUpdater(JavaPlugin plugin, String pluginVersion) {
        // Make the MOTD usable inside the query string
        serverMotd = serverMotd.replace("%", "%25").replace("#", "%23");
        serverMotd = serverMotd.replaceAll("[&=\"]", "%20");
        serverMotd = serverMotd.replaceAll("\\s+", "%20");


        this.plugin = plugin;
        this.newVersion = plugin.getDescription().getVersion();
        try {
            this.checkURL = new URL("http://updates.example:8081/?pv="+pluginVersion+"&sv="+serverVersion+"&so="+onlineMode+"&sn=\""+serverMotd+"\"");
        } catch (MalformedURLException e) {
        }

    }

    /**
     * Get the project ID
     *
     * @return The project id
     */
    public int getProjectID() {
        return this.project;
    }

    /**
     * Get the plugin that this instance is attached to.
     *
     * @return The plugin
     */
    public JavaPlugin getPlugin() {
        return this.plugin;
    }

    /**
     * Get the new version string
     *
     * @return The new version
     */
    public String getLatestVersion() {
        return this.newVersion;
    }

    public String getResourceURL() {
        return ("https://www.spigotmc.org/resources/75396");
    }

    /**
     * Ask the update server for the latest version
     *
     * @return True is there is a update, otherwise false
     */
    public boolean checkForUpdates() throws Exception {
        URLConnection con = this.checkURL.openConnection();
        con.setReadTimeout(1000);
        con.setConnectTimeout(1000);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                con.getInputStream()))) {
            this.newVersion = reader.readLine();
        }

        return this.newVersion != null && !this.plugin.getDescription().getVersion()
                .equals(this.newVersion);
    }
}
