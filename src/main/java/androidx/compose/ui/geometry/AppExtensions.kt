/*
 * Gathers small helpers: an Android-backed Path factory, a polymorphic serializer lookup that
 * throws a descriptive SerializationException when nothing is registered, set-editing operators
 * for preferences, and a Compose bridge that exposes a preference as State.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package androidx.compose.ui.geometry

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Path
import com.fredporciuncula.flow.preferences.Preference
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

fun Path(): Path =
    AndroidPath(android.graphics.Path())

/**
 * Asks the decoder's serializers module for a subclass of baseClass; a null klassName means the
 * class discriminator was absent.
 */
fun <T : Any> AbstractPolymorphicSerializer<T>.findPolymorphicSerializer(
    decoder: CompositeDecoder,
    klassName: String?
): DeserializationStrategy<out T> =
    decoder.serializersModule.getPolymorphic(baseClass, klassName) ?: run {
        val scope = "in the scope of '${baseClass.simpleName}'"
        throw SerializationException(
            if (klassName == null)
                "Class discriminator was missing and no default polymorphic serializers were registered $scope"
            else
                "Class '$klassName' is not registered for polymorphic serialization $scope.\n" +
                    "Mark the base class as 'sealed' or register the serializer explicitly."
        )
    }

/**
 * Reads the whole set, removes value and writes the new set back; removing a missing value stores
 * an equal set.
 */
operator fun <T> Preference<Set<T>>.minusAssign(value: T) {
    set(get().minus(value))
}

/**
 * Adding a value already present stores an equal set.
 */
operator fun <T> Preference<Set<T>>.plusAssign(value: T) {
    set(get().plus(value))
}

@Composable
fun <T> Preference<T>.collectAsState(): State<T> {
    // Seeding with get() gives the first composition the stored value before the flow emits.
    return asFlow().collectAsState(get())
}
