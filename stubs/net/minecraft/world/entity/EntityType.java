// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.world.entity;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.minecraft.tags.TagKey;

/** A kind of entity: its category, its size and the tags it is in. */
@Getter
@RequiredArgsConstructor
public class EntityType {

    public static final EntityType PLAYER = new EntityType("player", MobCategory.MISC, 0.6F, 1.8F);
    public static final EntityType ZOMBIE = new EntityType("zombie", MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType WOLF = new EntityType("wolf", MobCategory.CREATURE, 0.6F, 0.85F);
    public static final EntityType PIG = new EntityType("pig", MobCategory.CREATURE, 0.9F, 0.9F);

    private final String name;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final Set<TagKey<EntityType>> tags = ConcurrentHashMap.newKeySet();

    public boolean is(TagKey<EntityType> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return "entity.minecraft." + name;
    }
}
