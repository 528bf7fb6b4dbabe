package androidx.lifecycle.runtime;

import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class R$id {
    /**
     * Applies the caller's block to a fresh NavOptionsBuilder, then copies its fields into
     * NavOptions.Builder. restoreState, popUpToInclusive and popUpToSaveState are always forced to
     * false, whatever the block set.
     */
    public static final NavOptions navOptions(Function1<? super NavOptionsBuilder, Unit> block) {
        NavOptionsBuilder builder = new NavOptionsBuilder();
        block.invoke(builder);
        NavOptions.Builder optionsBuilder = builder.builder;
        optionsBuilder.singleTop = builder.launchSingleTop;
        optionsBuilder.restoreState = false;
        String popUpToRoute = builder.popUpToRoute;
        // A route target takes precedence over a destination id target.
        if (popUpToRoute != null) {
            optionsBuilder.popUpToRoute = popUpToRoute;
            optionsBuilder.popUpToId = -1;
            optionsBuilder.popUpToInclusive = false;
            optionsBuilder.popUpToSaveState = false;
        } else {
            optionsBuilder.popUpToId = builder.popUpToId;
            optionsBuilder.popUpToRoute = null;
            optionsBuilder.popUpToInclusive = false;
            optionsBuilder.popUpToSaveState = false;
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
