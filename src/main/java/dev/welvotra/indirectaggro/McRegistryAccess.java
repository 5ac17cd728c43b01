package dev.welvotra.indirectaggro;

import lombok.experimental.UtilityClass;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

/** Registry and tag lookups under their Minecraft 1.20.1 names. */
@UtilityClass
public class McRegistryAccess {

    /** Whether the entity's type is in the entity type tag with this id, such as {@code indirectaggro:blamed}. */
    public static boolean isEntityTypeInTag(LivingEntity entity, String tagId) {
        // A new tag key is built on every call. An id that is not a valid resource location throws
        // rather than giving false.
        return entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, new ResourceLocation(tagId)));
    }

    /** The item's registry id, such as {@code minecraft:blaze_rod}. */
    public static String getItemId(Item item) {
        // The result is namespace:path, the same form extraFireStarterItems lists.
        return BuiltInRegistries.ITEM.getKey(item).toString();
    }
}
