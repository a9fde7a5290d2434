/*
 * Tests TokenBuilder by decoding each token it builds and checking single fields. body() undoes
 * the outer Base64, the scramble and the key XOR to get a hex string. payload() runs
 * Encoder.encrypt twice over the part after the 130-digit header and splits the result into a
 * device group, a state group and a trailing rest. Each test shapes Android state through
 * Robolectric shadows (package times, sensors, battery broadcast, location) and reads back the
 * field id that carries it.
 */
package io.castle.highwind.android

import android.Manifest
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper.getMainLooper
import android.util.Base64
import core.Hex
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class TokenBuilderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * "pk_" plus 32 characters, the shape the constructor accepts.
     */
    private val key = "pk_" + "a1B2".repeat(8)
    private val uuid = "123e4567-e89b-12d3-a456-426614174000"
    /**
     * The 32 hex digits of the uuid, used both in the header and as the decryption key in
     * payload().
     */
    private val deviceId = uuid.replace("-", "")

    private fun builder() = TokenBuilder(uuid, app, "app.id", "secret", key, 7)

    /**
     * Lowercase hex of the digest, two digits per byte.
     */
    private fun md(algorithm: String, text: String) =
        MessageDigest.getInstance(algorithm).digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun bytes(hex: String) = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    // Undoes the Base64, the scramble and the XOR with the key sent in front.
    private fun body(token: String): String {
        // The first half of s holds the even positions and the second half the odd ones; for
        // length 5, half is 3, so positions 0, 2, 4 come from s[0..2] and 1, 3 from s[3..4].
        val s = String(Base64.decode(token, Base64.URL_SAFE))
        val half = (s.length + 1) / 2
        val plain = String(CharArray(s.length) { if (it % 2 == 0) s[it / 2] else s[half + it / 2] })
        // The first two digits are the key; digit i+2 is XORed with key digit i%2, so the result
        // is two digits shorter.
        return String(CharArray(plain.length - 2) {
            Hex.DIGITS[Hex.digitValue(plain[it + 2]) xor Hex.digitValue(plain[it % 2])]
        })
    }

    // Device fields and state fields by id ("type:value hex", without length byte), then the rest (sensor block and tail).
    private class Payload(val device: Map<Int, String>, val state: Map<Int, String>, val rest: String)

    private fun payload(body: String): Payload {
        /**
         * Skips the 130-digit header and the trailing length byte, then decrypts with the device
         * id.
         */
        val inner = Encoder.encrypt(deviceId, 8, deviceId[9], body.substring(130, body.length - 2))
        val p = Encoder.encrypt(inner, 4, inner[3], inner.substring(14))
        var i = 0
        fun byte() = p.substring(i, i + 2).toInt(16).also { i += 2 }
        fun fields(marker: Int): Map<Int, String> {
            // The top three bits must match the group marker; the low five bits give the field
            // count.
            val header = byte()
            assertEquals(marker, header and 0xe0)
            return (1..(header and 0x1f)).associate {
                val id = byte()
                val type = byte()
                // The value length in hex digits depends on the type: 4 is one byte, 6 four bytes,
                // 7 eight bytes, 5 and 8 carry a length byte, and any other type has no value, as
                // "2:" shows.
                val n = when (type) { 4 -> 2; 6 -> 8; 7 -> 16; 5, 8 -> byte() * 2; else -> 0 }
                id to "$type:" + p.substring(i, i + n).also { i += n }
            }
        }
        return Payload(fields(0x40), fields(0xc0), p.substring(i))
    }

    private fun ascii(text: String) = text.toByteArray().joinToString("") { "%02x".format(it) }

    @Test
    fun buildsTokenLayout() {
        // Fixes the package times that the state fields read later.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .apply { firstInstallTime = 1600000000123; lastUpdateTime = 1700000000456 }
        val builder = builder()
        val body = body(builder.buildToken())
        assertTrue(body.matches(Regex("[0-9a-f]+")))
        val keyDigits = key.drop(3).map { "%02x".format(it.code) }.joinToString("")
        // 2 + 64 + 32 + 32 = 130 digits: "0a", the key characters as hex, the MD5 of the app id,
        // and the device id.
        assertEquals("0a" + keyDigits + md("MD5", "app.id") + deviceId, body.take(130))
        // The last byte is the body length minus 2, modulo 256.
        assertEquals(body.length - 2 and 0xff, body.takeLast(2).toInt(16))
        val p = payload(body)
        // With no sensors or location set up, fields 22, 23 and 28 are absent.
        assertEquals(((0..15) + (17..19) + (24..27) + 31).toSet(), p.device.keys)
        // Field 24 ends with the SHA-512 of the secret.
        assertEquals("8:0140" + md("SHA-512", "secret"), p.device[24])
        assertEquals("5:416e64726f6964", p.device[12])
        // Field 25 carries the last constructor argument, 7, as one byte.
        assertEquals("4:07", p.device[25])
        assertEquals((0..19).toSet(), p.state.keys)
        assertEquals("4:01", p.state[4])
        assertEquals("2:", p.state[11])
        // The rest with an empty sensor block.
        assertEquals("2000ff", p.rest)
        // The first token started the timing load; once it frees the lock, fields 1 and 2 carry the times in ms.
        val end = System.currentTimeMillis() + 5000
        // Spins until the loader releases its lock, failing after 5 seconds.
        while (builder.appState.packageReader.lock.isLocked) assertTrue(System.currentTimeMillis() < end)
        val state = payload(body(builder.buildToken())).state
        // The times travel as ASCII digits of the millisecond values.
        assertEquals("5:" + ascii("1700000000456"), state[1])
        assertEquals("5:" + ascii("1600000000123"), state[2])
    }

    @Test
    fun rejectsBadKeyWithoutStartingSensors() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GRAVITY))
        // A short key and a wrong prefix fail with the same message.
        for (bad in listOf("pk_short", "sk_" + "a".repeat(32))) {
            val e = assertThrows(IllegalArgumentException::class.java) { TokenBuilder(uuid, app, "a", "s", bad, 1) }
            assertEquals("Invalid publishable key", e.message)
        }
        // A rejected key registers no sensor listener, while a valid builder registers one for the
        // gravity sensor.
        assertTrue(sensors.listeners.isEmpty())
        builder()
        assertEquals(1, sensors.listeners.size)
    }

    @Test
    fun sendsSensorValuesOnlyWhenOneIsNonZero() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        sensors.addSensor(magnetic)
        val builder = builder()
        fun send(vararg values: Float) =
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetic).setValues(values).build())
        send(0f, 0f, 0f)
        var p = payload(body(builder.buildToken()))
        assertEquals("7:" + "%016x".format(0.0.toRawBits()), p.device[22])
        assertEquals("2000ff", p.rest)
        // The field carries the magnitude sqrt(9 + 16 + 0) = 5.0 as raw double bits.
        send(3f, 4f, 0f)
        p = payload(body(builder.buildToken()))
        assertEquals("7:" + "%016x".format(5.0.toRawBits()), p.device[22])
        // Zigzag-encoded, scaled by 100000: magnetic means (1.5, 2, 0), then deviations (1.5, 2, 0).
        val stats = "%08x%08x%08x".format(300000, 400000, 0) + "0".repeat(72)
        assertEquals("2018$stats${stats}ff", p.rest)
    }

    @Test
    fun mapsChargeStateThroughToken() {
        val builder = builder()
        assertEquals("4:00", payload(body(builder.buildToken())).device[19])
        // Each triple gives status, plugged and the expected code: (2,1)→1, (1,0)→0, (3,0)→3,
        // (3,1)→0.
        for ((status, plugged, code) in listOf(Triple(2, 1, 1), Triple(1, 0, 0), Triple(3, 0, 3), Triple(3, 1, 0))) {
            app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", status)
                .putExtra("plugged", plugged).putExtra("level", 57).putExtra("scale", 100))
            val p = payload(body(builder.buildToken()))
            assertEquals("4:0$code", p.device[19])
            // 0x39 is the level 57, sent for every case.
            assertEquals("6:00000039", p.device[18])
        }
    }

    @Test
    fun encodesLocationHeaderAndCells() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        fun location(provider: String, accuracy: Float) = Location(provider).apply {
            latitude = 45.0
            longitude = -90.0
            this.accuracy = accuracy
            // Seconds since 1535000000 come out as 0x01020304 in field 28.
            time = (1535000000L + 0x01020304) * 1000
        }
        // The first location is the last known one, the others come as updates.
        locations.setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, location("network", 0f))
        val builder = builder()
        // provider, accuracy, expected header: 0xB0 without accuracy, else 0xA0 and the code; provider in the low nibble
        for ((provider, accuracy, header) in listOf(
            Triple("network", 0f, listOf(0xb2)),
            Triple("fused", 7f, listOf(0xa1, 6)),
            Triple("gps", 15.2f, listOf(0xa0, 10)),
            Triple("passive", 2e7f, listOf(0xa3, 63)),
            Triple("other", -3f, listOf(0xaf, 255)))) {
            // The network location is the preset last known one; the others are pushed as updates,
            // and idling the main looper delivers them.
            if (provider != "network") {
                locations.simulateLocation(location(provider, accuracy))
                shadowOf(getMainLooper()).idle()
            }
            val p = payload(body(builder.buildToken()))
            // substring(2) drops the "type:" prefix; the bytes form a Base64 text.
            val text = String(bytes(p.device[23]!!.substring(2)))
            // Accuracy 7 gives 6, 15.2 gives 10, 2e7 gives 63, and a negative value gives 255; the
            // five bytes after the header stay the same for every case.
            assertEquals(header + listOf(196, 0, 0, 0, 0), Base64.decode(text, Base64.URL_SAFE).map { it.toInt() and 0xff })
            assertEquals("8:01020304", p.device[28])
        }
    }
}
