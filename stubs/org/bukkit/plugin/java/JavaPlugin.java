// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public class JavaPlugin {
    public File dataFolder;

    public void onEnable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Server getLifecycleManager() {
        return getServer();
    }

    /**
     * The replace flag is ignored; Bukkit overwrites an existing file when it is true.
     */
    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        dataFolder.mkdirs();
        if (!file.exists()) try {
            Files.copy(getClass().getResourceAsStream("/" + name), file.toPath());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
