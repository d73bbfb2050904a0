package diagnostics

import android.os.Build
import java.io.File

/**
 * Utility class to detect if app is running on Emulator.
 *
 * It provides functionality to detect Genymotion, Android SDK/Studio
 * emulators and some other not so popular emulators like BlueStacks, Nox and Andy.
 */
class EmulatorDetector {

    private val genymotionSockets = arrayOf(
        "/dev/socket/genyd",
        "/dev/socket/baseband_genyd"
    )
    private val qemuPaths = arrayOf(
        "/dev/socket/qemud",
        "/dev/qemu_pipe"
    )

    // List of Andy files
    private val andyFiles = arrayOf(
        "fstab.andy",
        "ueventd.andy.rc"
    )

    // List of Nox files
    private val noxFiles = arrayOf(
        "fstab.nox",
        "init.nox.rc",
        "ueventd.nox.rc"
    )

    private val bstFolders = arrayOf("/mnt/windows/BstSharedFolder")

    private val x86Files = arrayOf(
        "ueventd.android_x86.rc",
        "x86.prop",
        "ueventd.ttVM_x86.rc",
        "init.ttVM_x86.rc",
        "fstab.ttVM_x86",
        "fstab.vbox86",
        "init.vbox86.rc",
        "ueventd.vbox86.rc"
    )

    private fun hasEmulatorFiles(): Boolean {
        // Stops at the first group with an existing path.
        return anyFileExists(genymotionSockets) ||
                anyFileExists(andyFiles) ||
                anyFileExists(noxFiles) ||
                anyFileExists(x86Files) ||
                anyFileExists(bstFolders) ||
                anyFileExists(qemuPaths)
    }

    /**
     * Returns false for an empty array. Names without a leading slash resolve against the process
     * working directory.
     */
    private fun anyFileExists(targets: Array<String>): Boolean {
        return targets.any {
            File(it).exists()
        }
    }

    fun getModelAndBuild(): String {
        // For example, model "X" and ID "Y" give "X Build/Y".
        return "${Build.MODEL} Build/${Build.ID}"
    }

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * Returns true if application is running on emulator. False if running
     * on real device
     *
     * @return true if running on emulator
     */
    fun isEmulator(): Boolean {
        // Any single match returns true. Comparisons are case-sensitive except where the value is
        // lowercased first. Because && binds tighter than ||, brand and device must both start
        // with "generic". File probing runs last, only when no Build value matched.
        return (Build.MANUFACTURER.contains("Genymotion")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.lowercase().contains("droid4x")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.HARDWARE == "goldfish"
                || Build.HARDWARE == "vbox86"
                || Build.HARDWARE == "ranchu"
                || Build.HARDWARE.lowercase().contains("nox")
                || Build.FINGERPRINT.startsWith("generic")
                || Build.PRODUCT == "sdk"
                || Build.PRODUCT == "google_sdk"
                || Build.PRODUCT == "sdk_x86"
                || Build.PRODUCT == "vbox86p"
                || Build.PRODUCT.lowercase().contains("nox")
                || Build.BOARD.lowercase().contains("nox")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || Build.DEVICE.contains("emu64a") || hasEmulatorFiles())
    }

}
