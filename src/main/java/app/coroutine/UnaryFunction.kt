/*
 * Runs one of many single-argument operations picked by kind. Each case casts its argument first,
 * so a wrong type throws ClassCastException. Some cases mutate the argument in place and return
 * Unit, and others compute a value such as a display label.
 */
package app.coroutine

import android.view.MotionEvent
import app.prefs.AppPrefs
import app.theme.AppearanceMode
import app.theme.AppearanceSettings
import java.util.Locale
import kotlin.coroutines.CoroutineContext

// One-argument functions, selected by [kind].
class UnaryFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as CoroutineContext.Element
            // Returns null for any element that is not a KeyedElement.
            p1 as? KeyedElement
        }
        1 -> {
            p1
        }
        // Sets flags c, d and a in place. Kind 2 also sets g, and the default case sets only c.
        4, 6 -> {
            p1 as U6.i_2

            p1.c = true
            p1.d = true
            p1.a = true
            Unit
        }
        3, 5, 7 -> {
            p1 as I5.J_2


            val timeoutMillis = 12000L
            I5.J_2.a(timeoutMillis)
            p1.a = timeoutMillis
            val socketTimeout    = 8000L
            I5.J_2.a(socketTimeout)
            p1.b = socketTimeout
            Unit
        }
        2 -> {
            p1 as U6.i_2

            p1.c = true
            p1.d = true
            p1.a = true
            p1.g = true
            Unit
        }
        8 -> {
            p1 as B6.d_2

            // Falls back to P6.d_2 only when I2.f.i0 yields null and T6.b0_2.h accepts the class.
            // Otherwise the result is null.
            I2.f.i0(p1) ?: (if (T6.b0_2.h(p1)) (P6.d_2(p1)) else (null))
        }
        9 -> {
            p1 as B6.d_2

            val serializer3 = I2.f.i0(p1)
            val serializer =  serializer3  ?: (if (T6.b0_2.h(p1)) P6.d_2(p1) else null)
            if (serializer != null) a.a_2.z(serializer) else null
        }
        10 -> {
            p1 as String

            val upperCase = p1.uppercase(Locale.ROOT)
            // Digits force upper case only for strings of at most four characters, so "b2c" gives
            // "B2C" while "market" gives "Market".
            val hasDigit = p1.length <= 4 && p1.any { it.isDigit() }
            val isShortAndAllUppercase = p1.length <= 4 && p1.all { it.isUpperCase() }

            when {
              // An empty string also counts as all uppercase, because all() is true when there are
              // no characters, so it comes back empty.
              isShortAndAllUppercase -> upperCase // IFTR, ACH
              hasDigit -> upperCase
              p1.equals("bybit", ignoreCase = true) -> "BYBIT"
              else -> p1 .lowercase()
                .replaceFirstChar { it.uppercase() }
            }
        }

        11, 15 -> {
            p1 as J0.i_2

            J0.q_2.e(p1, 0)
            Unit
        }
        12 -> {
            p1 as R6.a_2
            Unit
        }
        13 -> {
            p1 as s.l_2

            b5.b_2.R(s.x_2.a(t.d_2.p(180, 0, null, 6)), s.x_2.b(t.d_2.p(140, 0, null, 6)))
        }
        14 -> {
            p1 as Y1.F_2

            p1.b = true
            // If D6.k_2.a1 rejects the route name, this throws IllegalArgumentException after b is
            // set but before e, d and f are set.
            require(!D6.k_2.a1("account")) { "Cannot pop up to an empty route" }
            p1.e = "account"
            p1.d = -1
            p1.f = false
            Unit
        }
        16 -> {
            p1 as R6.a_2
            R6.a_2.a(p1, "JsonPrimitive", U6.p_2(M2.a_2(18)))

            R6.a_2.a(p1, "JsonNull", U6.p_2(M2.a_2(19)))
            R6.a_2.a(p1, "JsonLiteral", U6.p_2(M2.a_2(20)))
            R6.a_2.a(p1, "JsonObject", U6.p_2(M2.a_2(21)))
            R6.a_2.a(p1, "JsonArray", U6.p_2(M2.a_2(22)))
            Unit
        }
        17 -> {

            p1 as Map.Entry<String, U6.m_2>
            buildString {
              V6.F_2.a(this, p1.key)
              append(':')
              append(p1.value)
            }
        }
        18 -> {
            p1 as MotionEvent
            // Infix and binds tighter than !=, so the flags are masked first. The result is true
            // when the obscured-window bit is set.
            p1.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0
        }
        19 -> {
            val mode = p1 as AppearanceMode
            // The in-memory value changes first, then apply() writes the enum name asynchronously,
            // so reading it back depends on the same constant names.
            AppearanceSettings.mode.value = mode
            val name = mode.name
            val editor = AppPrefs.prefs.edit()
            editor.putString("AppearanceMode", name)
            editor.apply()
            Unit
        }
        20 -> {
          p1 as String

          fun capitalizeString(input: String): String {
            // Unlike kind 10, there is no digit rule and lowercasing uses Locale.ROOT, so "b2c"
            // becomes "B2c".
            val isShortAndAllUppercase = input.length <= 4 && input.all { it.isUpperCase() }

            return when {
              isShortAndAllUppercase -> input // IFTR, ACH
              input.equals("bybit", ignoreCase = true) -> "BYBIT"
              else -> input.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase() }
            }
          }

          capitalizeString(p1)
        }
        else -> {
          p1 as U6.i_2

          p1.c = true
          Unit
        }
    }
}
