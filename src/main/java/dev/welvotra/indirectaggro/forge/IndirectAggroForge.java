package dev.welvotra.indirectaggro.forge;

import com.mojang.logging.LogUtils;

import dev.welvotra.indirectaggro.config.AggroConfigStore;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

/** Forge mod entry point: locates the config directory and hands every gameplay event to the shared hooks. */
@Mod("indirectaggro")
public final class IndirectAggroForge {

    private static final Logger LOGGER = LogUtils.getLogger();

    public IndirectAggroForge() {
        // The config is set up before the listeners are registered, so the first event already
        // sees a loaded config.
        AggroConfigStore.initializeInConfigFolder(FMLPaths.CONFIGDIR.get());

        ForgeEventRegistration.registerServerHooks();
        LOGGER.info("Initialized {} on Forge", "indirectaggro");
    }
}
