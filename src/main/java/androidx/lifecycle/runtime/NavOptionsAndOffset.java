package androidx.lifecycle.runtime;

import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavOptionsAndOffset {
    /**
     * Applies the caller's block to a fresh NavOptionsBuilder, then copies its values into
     * a NavOptions.Builder. restoreState, popUpToInclusive and popUpToSaveState are always forced to
     * false, whatever the block set.
     */
    public static final NavOptions navOptions(Function1<? super NavOptionsBuilder, Unit> block) {
        NavOptionsBuilder builder = new NavOptionsBuilder();
        block.invoke(builder);
        NavOptions.Builder optionsBuilder = new NavOptions.Builder();
        optionsBuilder.setLaunchSingleTop(builder.getLaunchSingleTop());
        optionsBuilder.setRestoreState(false);
        String popUpToRoute = builder.getPopUpToRoute();
        // A route target takes precedence over a destination id target.
        if (popUpToRoute != null) {
            optionsBuilder.setPopUpTo(popUpToRoute, false, false);
        } else {
            optionsBuilder.setPopUpTo(builder.getPopUpToId(), false, false);
        }
        return optionsBuilder.build();
    }

    // Packs both coordinates into one long: x in the high 32 bits, y in the low 32 bits.
    public static final long Offset(float x, float y) {
        // The mask keeps y's sign bits out of the high half. Without it, a negative y would set
        // all upper 32 bits and overwrite x.
        return ((long) Float.floatToIntBits(x) << 32) | (Float.floatToIntBits(y) & 0xFFFFFFFFL);
    }
}
