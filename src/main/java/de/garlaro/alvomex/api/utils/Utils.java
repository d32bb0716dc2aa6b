/*
 * Static helpers: two builders that fill a fresh oq on each call with labelled zx entries at fixed
 * indices, a formatter that turns seconds into a clock string, and a pending command string held
 * in a static field with Lombok accessors.
 */
package de.garlaro.alvomex.api.utils;

import lombok.Getter;
import lombok.Setter;

import unnamed.a;
import unnamed.aci;
import unnamed.fa;
import unnamed.oq;
import unnamed.zw;
import unnamed.zx;

public class Utils {

    /**
     * Starts null and is shared by every caller through the generated static getter and setter.
     */
    @Getter
    @Setter
    private static String pendingCommand = null;

    public static oq getReportInventory(){
        // The entries sit in three groups at indices 10 to 16, 19 to 25 and 29 to 33, with the
        // cancel entry, Abbrechen, at 36; the second constructor argument is 9 * 5, which is 45.
        oq reportInventory = new oq(new fa(a.m + "Report Gründe"), 9 * 5);
        reportInventory.a(10, new zx(zw.b(288)).c("§3Flyhack")); // feather.
        zx antiknockback = new zx(zw.b(280)).c("§3Antiknockback"); // stick.
        antiknockback.a(aci.o, 2);
        reportInventory.a(11, antiknockback);
        reportInventory.a(12, new zx(zw.b(373)).c("§3Speedhack")); // Potion.
        reportInventory.a(13, new zx(zw.b(276)).c("§3Killaura")); // DIAMOND_SWORD.
        reportInventory.a(14, new zx(zw.b(421)).c("§3Username")); // NAME_TAG.
        reportInventory.a(15, new zx(zw.b(397)).c("§3Skin")); // Player skull.
        reportInventory.a(16, new zx(zw.b(307)).c("§3Teaming")); // IRON_CHESTPLATE.

        reportInventory.a(19, new zx(zw.b(46)).c("§3Trolling")); // TNT.
        reportInventory.a(20, new zx(zw.b(30)).c("§3Spawntrapping")); // cobweb.
        reportInventory.a(21, new zx(zw.b(297)).c("§3Noslowdown")); // Bread.
        reportInventory.a(22, new zx(zw.b(317)).c("§3Nofall")); // Golden boots.
        reportInventory.a(23, new zx(zw.b(77)).c("§3Autoclicker")); // Button.
        reportInventory.a(24, new zx(zw.b(355)).c("§3Bedfucker")); // bed.
        reportInventory.a(25, new zx(zw.b(261)).c("§3Aimbot")); // Bow.

        reportInventory.a(29, new zx(zw.b(179)).c("§3Scaffoldwalk")); // Red sandstone.
        reportInventory.a(30, new zx(zw.b(368)).c("§3Teleport")); // Ender Pearl.
        reportInventory.a(31, new zx(zw.b(326)).c("§3Jesus")); // Water bucket.
        reportInventory.a(32, new zx(zw.b(166)).c("§3Safewalk"));
        reportInventory.a(33, new zx(zw.b(20)).c("§3XRay")); // glass.

        reportInventory.a(36, new zx(zw.b(166)).c("§cAbbrechen")); // barrier

        return reportInventory;
    }

    public static oq getReportConfirmInventory(){
        oq reportConfirmInventory = new oq(new fa(a.m + "Report Confirm"), 9);
        // Cancel, Abbrechen, sits at index 2 and confirm, Bestätigen, at index 6, with 9 as the
        // second constructor argument.
        reportConfirmInventory.a(2, new zx(zw.b(35), 1, 14).c("§cAbbrechen")); // red wool (14)
        reportConfirmInventory.a(6, new zx(zw.b(35), 1, 5).c("§aBestätigen")); // green wool (5)
        return reportConfirmInventory;
    }

    public static String parseTimer(int sec){
        // From 3600 seconds up, hours are shown, so 3725 gives 01:02:05, while 125 gives 02:05 and
        // 3599 gives 59:59. %02d pads but never truncates, so 360000 gives 100:00:00.
        return sec >= 3600 ? String.format("%02d:%02d:%02d", sec / 60 / 60, sec / 60 % 60, sec % 60) : String.format("%02d:%02d", sec / 60, sec % 60);
    }
}
