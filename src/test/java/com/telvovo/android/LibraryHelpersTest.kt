/*
 * Unit test of three helpers: the packed Offset long, navOptions' copy of a NavOptionsBuilder, and
 * the messages thrown when a polymorphic serializer lookup misses.
 */
package com.telvovo.android

import androidx.compose.ui.geometry.findPolymorphicSerializer
import androidx.lifecycle.runtime.NavOptionsAndOffset
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.modules.EmptySerializersModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class LibraryHelpersTest {
    @OptIn(InternalSerializationApi::class)
    @Test
    fun offsetNavOptionsAndPolymorphicLookup() {
        // A negative y checks that its sign bits don't spill into x's half: ushr 32 recovers x,
        // and toInt keeps the low 32 bits for y.
        val packed = NavOptionsAndOffset.Offset(1.5f, -2f)
        assertEquals(1.5f, Float.fromBits((packed ushr 32).toInt()))
        assertEquals(-2f, Float.fromBits(packed.toInt()))

        val byRoute = NavOptionsAndOffset.navOptions {
            it.launchSingleTop = true
            // restoreState, inclusive and saveState are set to true so the asserts below can check
            // that navOptions drops them.
            it.restoreState = true
            it.popUpTo("home") { inclusive = true; saveState = true }
        }
        assertTrue(byRoute.shouldLaunchSingleTop())
        assertEquals("home", byRoute.popUpToRoute)
        assertFalse(byRoute.shouldRestoreState() || byRoute.isPopUpToInclusive() || byRoute.shouldPopUpToSaveState())
        // popUpTo with an id leaves the route null, so navOptions takes the id branch;
        // launchSingleTop keeps its false default.
        val byId = NavOptionsAndOffset.navOptions { it.popUpTo(7) { inclusive = true } }
        assertEquals(7 to null, byId.popUpToId to byId.popUpToRoute)
        assertFalse(byId.shouldLaunchSingleTop() || byId.isPopUpToInclusive())

        val decoder = object : AbstractDecoder() {
            // An empty module has no polymorphic serializers, so every lookup misses.
            override val serializersModule = EmptySerializersModule()
            // Required by AbstractDecoder; the lookup only reads serializersModule.
            override fun decodeElementIndex(descriptor: SerialDescriptor) = CompositeDecoder.DECODE_DONE
        }
        val serializer = PolymorphicSerializer(Any::class)
        // null covers the missing-discriminator message, and an unregistered name covers the other
        // one.
        for ((name, message) in listOf(null to "Class discriminator was missing", "Foo" to "Class 'Foo' is not registered")) {
            val e = assertThrows(SerializationException::class.java) { serializer.findPolymorphicSerializer(decoder, name) }
            assertTrue(e.message, e.message!!.startsWith(message))
        }
    }
}
