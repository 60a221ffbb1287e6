/*
 * Saves the two teams, their team stats and each player's stats to Teams.yml in the plugin's data
 * folder, and rebuilds them from that file. save builds a fresh YAML tree from the plugin's team
 * lists and stat maps, then writes it out. load rereads the file and passes the teams and stats
 * back to the plugin through its setters. Every method works on the one teamsFileConfig field, so
 * each load or save helper acts on whatever tree was last read or built.
 */
package net.fenreza.redvsblue.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fenreza.redvsblue.RvB;
import net.fenreza.redvsblue.resources.RvBPlayer;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
    private RvB plugin;
    private File teamsFile;
    
    /**
     * Replaced by both save and load; between calls it holds the last tree read from or written to
     * the file.
     */
    private YamlConfiguration teamsFileConfig;
    
    public ConfigManager(RvB instance) {
        this.plugin = instance;
        teamsFile = new File(plugin.getDataFolder() + File.separator + "Teams.yml");
        teamsFileConfig = YamlConfiguration.loadConfiguration(teamsFile);
    }
    
    public void save() {
        if (!teamsFile.exists()) {
            try {
                teamsFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Starting from an empty tree drops any key in the file that the save methods don't write,
        // such as players no longer on a team.
        teamsFileConfig = new YamlConfiguration();
        saveBlueTeam();
        saveRedTeam();
        savePlayers();
        try {
            teamsFileConfig.save(teamsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void load() {
        teamsFileConfig = YamlConfiguration.loadConfiguration(teamsFile);
        // Teams are loaded first because loadPlayers looks for each player in the lists these
        // calls set.
        loadRedTeam();
        loadBlueTeam();
        loadPlayers();
    }
    
    public void loadRedTeam() {
        // A missing key gives an empty list, so the red team is cleared.
        List<String> redPlayers = teamsFileConfig.getStringList("Red-Team");
        ArrayList<RvBPlayer> redTeam = new ArrayList<RvBPlayer>();
        for (String player : redPlayers) {
            RvBPlayer redPlayer = new RvBPlayer(player);
            redTeam.add(redPlayer);
        }
        plugin.setRedTeam(redTeam);
        // A file without "Red-Stats", such as an empty one, keeps the current stats. Each value is
        // cast to String, so a non-string stat throws.
        if (teamsFileConfig.getConfigurationSection("Red-Stats") == null) {
            teamsFileConfig.createSection("Red-Stats", plugin.getRedStats());
        }
        Map<String, Object> redMap = teamsFileConfig.getConfigurationSection("Red-Stats").getValues(false);
        Map<String, String> newRedMap = new LinkedHashMap<String, String>();
        for (String stat : redMap.keySet()) {
            newRedMap.put(stat, (String) redMap.get(stat));
        }
        plugin.setRedStats(newRedMap);
    }
    
    public void loadBlueTeam() {
        ArrayList<RvBPlayer> blueTeam = new ArrayList<RvBPlayer>();
        List<String> bluePlayers = teamsFileConfig.getStringList("Blue-Team");
        for (String player : bluePlayers) {
            RvBPlayer bluePlayer = new RvBPlayer(player);
            blueTeam.add(bluePlayer);
        }
        plugin.setBlueTeam(blueTeam);
        // Same rule as for red: a missing "Blue-Stats" keeps the current stats, and values must
        // be strings.
        if (teamsFileConfig.getConfigurationSection("Blue-Stats") == null) {
            teamsFileConfig.createSection("Blue-Stats", plugin.getBlueStats());
        }
        Map<String, Object> blueMap = teamsFileConfig.getConfigurationSection("Blue-Stats").getValues(false);
        Map<String, String> newBlueMap = new LinkedHashMap<String, String>();
        for (String stat : blueMap.keySet()) {
            newBlueMap.put(stat, (String) blueMap.get(stat));
        }
        plugin.setBlueStats(newBlueMap);
    }
    
    public void saveBlueTeam() {
        ArrayList<String> blueList = new ArrayList<String>();
        for (RvBPlayer player : plugin.getBlueList()) {
            blueList.add(player.getPlayerName());
        }
        teamsFileConfig.set("Blue-Team", blueList);
        // Builds a section from the stat map, replacing any earlier "Blue-Stats" section in this
        // tree.
        teamsFileConfig.createSection("Blue-Stats", plugin.getBlueStats());
    }
    
    public void saveRedTeam() {
        ArrayList<String> redList = new ArrayList<String>();
        for (RvBPlayer player : plugin.getRedList()) {
            redList.add(player.getPlayerName());
        }
        teamsFileConfig.set("Red-Team", redList);
        teamsFileConfig.createSection("Red-Stats", plugin.getRedStats());
    }
    
    public void savePlayers() {
        // Blue players are written first, so a name on both teams ends with the red player's
        // stats, because createSection on the same name replaces the earlier section.
        ConfigurationSection playerSection = teamsFileConfig.createSection("Players");
        for (RvBPlayer player : plugin.getBlueList()) {
            playerSection.createSection(player.getPlayerName(), player.getStats());
        }
        for (RvBPlayer player : plugin.getRedList()) {
            playerSection.createSection(player.getPlayerName(), player.getStats());
        }
    }
    
    public void loadPlayers() {
        // Scanning the top-level keys for "Players" finds at most one match; a file without it
        // leaves the teams as loadRedTeam and loadBlueTeam set them.
        for (String key : teamsFileConfig.getKeys(false)) {
            if (key.equals("Players")) {
                ConfigurationSection playerSection = teamsFileConfig.getConfigurationSection("Players");
                for (String name : playerSection.getKeys(false)) {
                    ConfigurationSection statsSection = playerSection.getConfigurationSection(name);
                    RvBPlayer profile = new RvBPlayer(name);
                    for (String stat : statsSection.getKeys(false)) {
                        // The profile is a new object that holds only the stats stored under this
                        // name.
                        profile.getStats().put(stat, statsSection.getString(stat));
                    }
                    // Replace the plain team entry with the loaded profile, keeping the player's team
                    boolean add = false;
                    for (Iterator<RvBPlayer> blueLoop = plugin.getBlueList().iterator(); blueLoop.hasNext(); ) {
                        RvBPlayer blueEntry = blueLoop.next();
                        if (blueEntry.getPlayerName().equalsIgnoreCase(name)) {
                            blueLoop.remove();
                            add = true;
                        }
                    }
                    for (Iterator<RvBPlayer> redLoop = plugin.getRedList().iterator(); redLoop.hasNext(); ) {
                        RvBPlayer redEntry = redLoop.next();
                        if (redEntry.getPlayerName().equalsIgnoreCase(name)) {
                            redLoop.remove();
                            add = false;
                        }
                    }
                    // A name found in both lists ends up red, because the red loop runs last, and
                    // a name on neither team also goes to red. For example, if "Steve" is under
                    // Players and only "steve" is in the blue list, that entry is removed and the
                    // profile, named "Steve", is appended to the end of the blue list.
                    if(add) {
                        plugin.getBlueList().add(profile);
                    } else {
                        plugin.getRedList().add(profile);
                    }
                }
            }
        }
    }
}
