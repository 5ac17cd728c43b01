package dev.welvotra.indirectaggro;

import lombok.experimental.UtilityClass;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Entity calls under their Minecraft 1.20.1 names. */
@UtilityClass
public class McCompat {

    public static Level getLevel(Entity entity) {
        return entity.level();
    }

    public static boolean isOnGround(Entity entity) {
        return entity.onGround();
    }

    /** Whether the entity can be owned and its owner is this player. */
    public static boolean isTamedBy(LivingEntity entity, Player player) {
        // False for a mob that cannot be owned and for one with no owner, since equals returns
        // false when given null.
        return entity instanceof OwnableEntity ownable && player.getUUID().equals(ownable.getOwnerUUID());
    }
}
