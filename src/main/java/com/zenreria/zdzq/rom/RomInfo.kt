/*
 * Works out the device's ROM name and version, and reads the CPU hardware name from /proc/cpuinfo.
 * Detection is lazy: each public accessor runs detectRom while romName is still empty, and the
 * results stay cached in the object's fields. detectRom picks a branch from the normalised
 * Build.BRAND and usually just chooses a system property key, whose value getProp then reads
 * through a shell getprop call. Some branches set the version directly and return early. Unknown
 * brands and any exception fall back to the stock platform name and release version.
 */
package com.zenreria.zdzq.rom

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.ShellUtils
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.Locale

object RomInfo {
    /**
     * An empty value means not yet detected, and the accessors use that as their cache check. If
     * detection produces an empty name, it runs again on every call.
     */
    private var romName: String = ""
    private var romVersion: String = ""

    private fun normalizeBrand(brand: String): String {
        return if (TextUtils.isEmpty(brand)) {
            ""
        } else {
            // Strips spaces and upper-cases the brand so it can be compared with the fixed
            // upper-case labels in detectRom; for example, "a b" becomes "AB".
            brand.replace(" ".toRegex(), "").uppercase(Locale.getDefault())
        }
    }

    /**
     * Looks up a vendor class by reflection and calls its static getOsBrand. Any failure,
     * including a missing class, gives an empty string.
     */
    private val huaweiOsBrand: String
        get() = try {
            @SuppressLint("PrivateApi") val buildExClass =
                Class.forName("com.huawei.system.BuildEx")
            val osBrand =
                buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            osBrand as String
        } catch (e: Throwable) {
            ""
        }

    private fun getProp(name: String): String {
        val cmd = """
                getprop "$name"
            """.trimIndent()
        // Runs the command without root. Missing output gives an empty string, which callers treat
        // as an unset property.
        val result = ShellUtils.execCmd(cmd, false)
        return result.successMsg ?: ""
    }

    private fun isHarmonyOs(): Boolean {
        return !TextUtils.isEmpty(huaweiOsBrand)
    }

    private fun detectRom() {
        var prop = ""

        try {
            val brand = normalizeBrand(Build.BRAND)

            when (brand) {
                "HUAWEI" -> {
                    if (isHarmonyOs()) {
                        romName = "Harmony"
                        romVersion = getProp("hw_sc.build.platform.version")
                        return
                    }
                    romName = "EMUI"
                    prop = "ro.build.version.emui"
                }
                "HONOR" -> {
                    // Unlike the branch above, this branch only sets the property key and leaves
                    // the shared read at the end to fill romVersion.
                    if (isHarmonyOs()) {
                        romName = "Harmony"
                        prop = "hw_sc.build.platform.version"
                    } else {
                        // Whether the magic version property is non-empty decides between the two
                        // ROM names, and the chosen key is then read for the version.
                        if (TextUtils.isEmpty(getProp("ro.build.version.magic"))) {
                            romName = "EMUI"
                            prop = "ro.build.version.emui"
                        } else {
                            romName = "MagicUI"
                            prop = "ro.build.version.magic"
                        }
                    }
                }
                "OPPO", "REALME" -> {
                    romName = "ColorOS"
                    prop = "ro.build.version.opporom"
                }
                "VIVO" -> {
                    prop = getProp("ro.vivo.os.build.display.id")
                    if (!prop.isBlank()) {
                        // The display id holds the ROM name and its version separated by spaces
                        val versionParts = prop.split(" ")
                        // Only the first and last space-separated parts are kept. For example, "X
                        // Y 2.0" gives the name "X" and the version "2.0", and a single word
                        // becomes both.
                        romName = versionParts.first()
                        romVersion = versionParts.last()
                        return
                    } else {
                        romName = "Funtouch"
                        prop = "ro.vivo.os.version"
                    }
                }
                "XIAOMI", "REDMI" -> {
                    romName = "MIUI"
                    prop = "ro.miui.ui.version.name"
                }
                "ONEPLUS" -> {
                    romName = "Hydrogen"
                    prop = "ro.rom.version"
                }
                "MEIZU" -> {
                    romName = "Flyme"
                    prop = "ro.build.display.id"
                }
                "NUBIA" -> {
                    // Here the name also comes from a property, so it may be empty, and later
                    // accessor calls would then detect again.
                    romName = getProp("ro.build.nubia.rom.name")
                    prop = "ro.build.nubia.rom.code"
                }
                else -> {
                    romName = "Android"
                    romVersion = Build.VERSION.RELEASE
                    return
                }
            }
            // The shared read for every branch that only set a key. An unset property gives an
            // empty version.
            romVersion = getProp(prop)
        } catch (e: Exception) {
            romName = "Android"
            romVersion = Build.VERSION.RELEASE
        }
    }

    fun getHardware(): String {
        var name = ""
        try {
            val fileReader = FileReader("/proc/cpuinfo")
            val bufferedReader = BufferedReader(fileReader)
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                if (TextUtils.isEmpty(line)) continue
                // Splits at the first colon followed by whitespace into at most two parts. For
                // example, "Hardware\t: abc" gives a key that trims to "Hardware" and the value
                // "abc".
                val strArr = line?.split(":\\s+".toRegex(), limit =  2)?.toTypedArray()
                if (TextUtils.equals(strArr?.get(0)?.trim { it <= ' ' }, "Hardware")) {
                    name = strArr?.get(1) ?: ""
                    break
                }
            }
            // The readers are closed only when no exception occurs. An IOException is printed, and
            // the method returns whatever name holds at that point.
            bufferedReader.close()
            fileReader.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return name
    }

    fun getRomName(): String {
        if (TextUtils.isEmpty(romName)) {
            detectRom()
        }
        return romName
    }

    fun getRomVersion(): String {
        // Detection depends on romName, not romVersion, so an empty version after detection is
        // returned as it is.
        if (TextUtils.isEmpty(romName)) {
            detectRom()
        }
        return romVersion
    }

    val romNameAndVersion: String
        get() {
            if (TextUtils.isEmpty(romName)) {
                detectRom()
            }
            // Joins the two with one space, so an empty version leaves a trailing space.
            return "$romName $romVersion"
        }
}
