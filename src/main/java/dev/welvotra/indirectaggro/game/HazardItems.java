package dev.welvotra.indirectaggro.game;

import dev.welvotra.indirectaggro.McRegistryAccess;
import dev.welvotra.indirectaggro.config.AttributionConfig;
import dev.welvotra.indirectaggro.logic.AggroCause;

import lombok.experimental.UtilityClass;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The game side of the items that start hazards: which lava, fire or cactus cause an item answers
 * for, and whether it clears blame instead. Configured extras add more fire starters.
 */
@UtilityClass
public class HazardItems {

    /**
     * Which cause a right click with this item answers for, if any.
     *
     * @param stack       the item held
     * @param attribution the loaded attribution settings, carrying the extra fire starters
     * @return the cause whoever used it answers for, or {@code null} for an item that starts no hazard
     */
    public static AggroCause getPlannedCauseOrNull( final ItemStack stack, final AttributionConfig attribution ) {
        // An empty stack is checked first, so the item comparisons below only run on a held item.
        if ( stack.isEmpty() ) return null;
        // Only the filled lava bucket plans LAVA; an empty bucket is handled separately as a
        // remover.
        if ( stack.getItem() == Items.LAVA_BUCKET ) return AggroCause.LAVA;
        if ( stack.getItem() == Items.CACTUS ) return AggroCause.CACTUS;
        return isFireStarter( stack, attribution ) ? AggroCause.FIRE : null;
    }

    /**
     * Whether a right click with this item clears blame from the clicked sites (an empty bucket).
     */
    public static boolean isHazardRemover( final ItemStack stack ) {
        // Only a plain empty bucket counts; a lava bucket places lava and is read as a planned
        // cause instead.
        return !stack.isEmpty() && stack.getItem() == Items.BUCKET;
    }

    /**
     * Whether an item counts as a fire starter, as flint and steel, a fire charge or one of the
     * configured extras. The registry is not read when there are no extras.
     */
    private static boolean isFireStarter( final ItemStack stack, final AttributionConfig attribution ) {
        if ( stack.getItem() == Items.FLINT_AND_STEEL || stack.getItem() == Items.FIRE_CHARGE ) return true;
        // An empty extras list answers false without looking up the item's registry id.
        if ( attribution.getExtraFireStarterItems()
            .isEmpty() ) return false;
        return attribution.getExtraFireStarterItems()
            .contains(
                McRegistryAccess.getItemId( stack.getItem() )
            );
    }

}
