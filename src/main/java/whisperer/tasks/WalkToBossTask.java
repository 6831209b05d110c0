/*
 * Moves the player toward a boss area one step per call, choosing the step from which map regions
 * are loaded, nearby objects, an open dialog, an inventory item and a varbit. perform tests its
 * cases in a fixed order: already arrived, then the first object's region, then the second
 * object's region with its dialog, then two regions that lead to a set destination, and finally
 * either using an inventory item or walking toward one of two fixed points. run skips all of this
 * while the inherited banking state is enabled. A static initializer fills an int table and then a
 * string table, and the ids, coordinates and action texts used by perform are read from them.
 */
package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Walking to boss")
public class WalkToBossTask extends BankTask {
    /**
     * Default walk target, used unless it is already in the scene or the player is in region
     * constants[18].
     */
    private static final WorldPoint sceneWalkTarget;
    private static final int varbitId;
    /**
     * Converted by regionHelper.toWorldPoint and handed to Movement.setDestination when either of
     * two regions is loaded.
     */
    private static final RegionPoint destinationRegion;
    private static final int firstObjectId;
    /**
     * Not final because initConstants assigns it, and it must be filled before any other static
     * field, since each of them reads from it.
     */
    private static int[] constants;
    private static final int secondObjectId;
    private static final int firstObjectRegionId;
    private static final int thirdObjectId;
    private static final int destinationRegionId;
    private static final int walkTargetRegionId;
    private static final int thirdObjectRegionId;
    /**
     * Walk target chosen when sceneWalkTarget is already in the scene or the player is in region
     * constants[18].
     */
    private static final WorldPoint fallbackWalkTarget;
    private static final int nearbyRegionId;
    private static final int arrivedRegionId;
    private static final int secondObjectRegionId;
    /**
     * Action, option and item texts, indexed through entries of the int table and filled by
     * initStrings.
     */
    private static String[] strings;
    
    @Override
    public boolean run() {
        // While the inherited banking state is enabled, perform is not called and the result is
        // constants[0] != 0, so no walking happens until banking is turned off.
        if (isNonZero(this.bankingState.getEnabled() ? 1 : 0)) {
            return WalkToBossTask.constants[0] != 0;
        }
        return perform();
    }
    
    static {
        // Order matters: initStrings sizes and indexes its array from the int table, and each
        // field assignment below reads the table too.
        initConstants();
        initStrings();
        secondObjectRegionId = WalkToBossTask.constants[5];
        arrivedRegionId = WalkToBossTask.constants[1];
        thirdObjectId = WalkToBossTask.constants[16];
        firstObjectRegionId = WalkToBossTask.constants[2];
        nearbyRegionId = WalkToBossTask.constants[9];
        varbitId = WalkToBossTask.constants[12];
        destinationRegionId = WalkToBossTask.constants[10];
        walkTargetRegionId = WalkToBossTask.constants[18];
        thirdObjectRegionId = WalkToBossTask.constants[15];
        secondObjectId = WalkToBossTask.constants[7];
        firstObjectId = WalkToBossTask.constants[4];
        // Both walk targets take constants[0] as their plane, and destinationRegion takes
        // constants[10], the same region id perform checks before setting that destination.
        sceneWalkTarget = new WorldPoint(WalkToBossTask.constants[19], WalkToBossTask.constants[20], WalkToBossTask.constants[0]);
        fallbackWalkTarget = new WorldPoint(WalkToBossTask.constants[21], WalkToBossTask.constants[22], WalkToBossTask.constants[0]);
        destinationRegion = new RegionPoint(WalkToBossTask.constants[23], WalkToBossTask.constants[24], WalkToBossTask.constants[0], WalkToBossTask.constants[10]);
    }
    
    // Table of ids, indices and coordinates used throughout the class, computed at class load.
    private static void initConstants() {
        (WalkToBossTask.constants = new int[26])[0] = (62 + 135 - 114 + 91 ^ 40 + 103 - -3 + 15)
                & (118 + 113 - 187 + 98 ^ 111 + 14 - 52 + 56 ^ -" ".length());
        WalkToBossTask.constants[1] = -(~0x150 & 0x49d5) & (~0x310 & 0x6ff6);
        WalkToBossTask.constants[2] = -(~0x2502 & 0x3783) & (~0x4024 & 0x7fff);
        // Entries 3, 6 and 8 come from string lengths and are 1, 2 and 3; entry 3 also serves as
        // the true result in perform and entry 6 as the Cipher.init mode, where 2 is
        // Cipher.DECRYPT_MODE.
        WalkToBossTask.constants[3] = " ".length();
        WalkToBossTask.constants[4] = -(~0x5164 & 0x5ff7) & (~0x2000 & 0xefd7);
        WalkToBossTask.constants[5] = ~0x4108 & 0x696c;
        WalkToBossTask.constants[6] = "  ".length();
        WalkToBossTask.constants[7] = ~0x1a80 & 0xdbc7;
        WalkToBossTask.constants[8] = "   ".length();
        WalkToBossTask.constants[9] = ~0x1480 & 0x3de4;
        WalkToBossTask.constants[10] = ~0x5680 & 0x7fe3;
        WalkToBossTask.constants[11] = 0xa6 ^ 0x82 ^ (0x16 ^ 0x36);
        WalkToBossTask.constants[12] = -(~0x2384 & 0x279d) & (~0xc4 & 0x3fff);
        WalkToBossTask.constants[13] = 0xa7 ^ 0xa2;
        WalkToBossTask.constants[14] = 0x90 ^ 0xc7 ^ (0x64 ^ 0x35);
        WalkToBossTask.constants[15] = ~0xf82 & 0x3fba;
        WalkToBossTask.constants[16] = ~0x26a & 0x6a7f;
        WalkToBossTask.constants[17] = 87 + 29 - 60 + 92 ^ 66 + 2 - -34 + 45;
        WalkToBossTask.constants[18] = -(114 + 87 - 196 + 128) & (~0x1020 & 0x3efe);
        WalkToBossTask.constants[19] = -(~0x6c & 0x746d) & (~1 & 0x7fb7);
        WalkToBossTask.constants[20] = -(0xde ^ 0x8f) & (~0x6209 & 0x6fff);
        WalkToBossTask.constants[21] = ~0x4491 & 0x4ffb;
        WalkToBossTask.constants[22] = ~0x2806 & 0x3ec7;
        WalkToBossTask.constants[23] = 0x97 ^ 0xb7;
        WalkToBossTask.constants[24] = 0xa6 ^ 0x93 ^ (0xaf ^ 0xbd);
        WalkToBossTask.constants[25] = 0x59 ^ 0x76 ^ (0x18 ^ 0x3f);
    }
    
    private static boolean isEqual(final int a, final int b) {
        return a == b;
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    private static boolean isNotNull(final Object object) {
        return object != null;
    }
    
    // Base64-decodes the input, then XORs it with the repeating key.
    private static String xorDecode(String s, final String key) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        // n tracks the key position separately from i, and the modulo below wraps it, so a key of
        // length 3 is applied as key characters 0, 1, 2, 0, 1 and so on over a longer input.
        int n = WalkToBossTask.constants[0];
        final char[] toCharArray = s.toCharArray();
        for (int length = toCharArray.length, i = WalkToBossTask.constants[0]; isLessThan(i, length); ++i, ++n) {
            sb.append((char)(toCharArray[i] ^ charArray[n % charArray.length]));
        }
        return String.valueOf(sb);
    }
    
    // Decrypts a Base64 string with a key derived from the digest of the given key string.
    private static String cipherDecode(final String s, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // Mode constants[6] is 2, so the cipher is set up to decrypt rather than encrypt.
            cipher.init(WalkToBossTask.constants[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure, from the digest, cipher setup, Base64 or padding, is printed and turns
            // into null, so the matching strings entry ends up null instead of stopping class
            // loading.
            ex.printStackTrace();
            return null;
        }
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    private static boolean isLessThan(final int a, final int b) {
        return a < b;
    }
    
    private static void initStrings() {
        // Only the slots indexed by entries 0, 3, 6, 8, 11, 13, 14 and 17 are filled here; perform
        // reads strings only through those indices.
        WalkToBossTask.strings = new String[WalkToBossTask.constants[25]];
        WalkToBossTask.strings[WalkToBossTask.constants[0]] = cipherDecode("", "");
        WalkToBossTask.strings[WalkToBossTask.constants[3]] = cipherDecode("", "");
        WalkToBossTask.strings[WalkToBossTask.constants[6]] = desDecode("", "");
        WalkToBossTask.strings[WalkToBossTask.constants[8]] = desDecode("", "");
        WalkToBossTask.strings[WalkToBossTask.constants[11]] = xorDecode("", "");
        WalkToBossTask.strings[WalkToBossTask.constants[13]] = xorDecode("", "");
        WalkToBossTask.strings[WalkToBossTask.constants[14]] = xorDecode("", "");
        WalkToBossTask.strings[WalkToBossTask.constants[17]] = xorDecode("", "");
    }
    
    @Override
    protected boolean perform() {
        // Already in the arrival region: no action is taken and the result is constants[0] != 0.
        if (isNonZero(this.regionHelper.isInRegion(WalkToBossTask.constants[1]) ? 1 : 0)) {
            return WalkToBossTask.constants[0] != 0;
        }
        this.loadoutItems.update(this.loadoutItems.current());
        // From here on, each branch that acts returns constants[3] != 0, which is true, right
        // after issuing one interaction or movement, so one call performs at most one step.
        if (isNonZero(this.regionHelper.isRegionLoaded(WalkToBossTask.constants[2]) ? 1 : 0)) {
            final TileObject nearest = TileObjects.getNearest(new int[] { WalkToBossTask.firstObjectId });
            if (isNotNull(nearest)) {
                nearest.interact(WalkToBossTask.strings[WalkToBossTask.constants[0]]);
                return WalkToBossTask.constants[3] != 0;
            }
        }
        if (isNonZero(this.regionHelper.isRegionLoaded(WalkToBossTask.constants[5]) ? 1 : 0)) {
            // A dialog offering strings[3] takes priority over clicking the object again, and the
            // option picked is strings[6], a different entry from the one tested.
            if (isNonZero(Dialog.isOpen() ? 1 : 0) && isNonZero(Dialog.hasOption(WalkToBossTask.strings[WalkToBossTask.constants[3]]) ? 1 : 0)) {
                Dialog.chooseOption(new String[] { WalkToBossTask.strings[WalkToBossTask.constants[6]] });
                return WalkToBossTask.constants[3] != 0;
            }
            // Reached when the dialog is not open or lacks that option; if the object is also
            // absent, control falls through to the later region checks.
            final TileObject nearest2 = TileObjects.getNearest(new int[] { WalkToBossTask.secondObjectId });
            if (isNotNull(nearest2)) {
                nearest2.interact(WalkToBossTask.strings[WalkToBossTask.constants[8]]);
                return WalkToBossTask.constants[3] != 0;
            }
        }
        // Either region being loaded sends the player to destinationRegion through setDestination,
        // and this check runs before any inventory or varbit test.
        if (!isZero(this.regionHelper.isRegionLoaded(WalkToBossTask.constants[9]) ? 1 : 0) || isNonZero(this.regionHelper.isRegionLoaded(WalkToBossTask.constants[10]) ? 1 : 0)) {
            Movement.setDestination(this.regionHelper.toWorldPoint(WalkToBossTask.destinationRegion));
            return WalkToBossTask.constants[3] != 0;
        }
        // The item branch below runs only when the inventory holds strings[11] and the varbit
        // equals constants[3], which is 1; failing either one leads to walking.
        if (!isNonZero(Inventory.contains(new String[] { WalkToBossTask.strings[WalkToBossTask.constants[11]] }) ? 1 : 0) || !isEqual(Vars.getBit(WalkToBossTask.varbitId), WalkToBossTask.constants[3])) {
            // If the third object's region is loaded and the object is found, interacting with it
            // takes priority over walking.
            if (isNonZero(this.regionHelper.isRegionLoaded(WalkToBossTask.constants[15]) ? 1 : 0)) {
                final TileObject nearest3 = TileObjects.getNearest(new int[] { WalkToBossTask.thirdObjectId });
                if (isNotNull(nearest3)) {
                    nearest3.interact(WalkToBossTask.strings[WalkToBossTask.constants[17]]);
                    return WalkToBossTask.constants[3] != 0;
                }
            }
            // For example, once sceneWalkTarget is in the loaded scene, walking switches to
            // fallbackWalkTarget on this and later calls.
            if (!isZero(WalkToBossTask.sceneWalkTarget.isInScene(this.client) ? 1 : 0) || isNonZero(this.regionHelper.isInRegion(WalkToBossTask.constants[18]) ? 1 : 0)) {
                Movement.walkTo(WalkToBossTask.fallbackWalkTarget);
                return WalkToBossTask.constants[3] != 0;
            }
            Movement.walkTo(WalkToBossTask.sceneWalkTarget);
            return WalkToBossTask.constants[3] != 0;
        }
        else {
            // An open options dialog is answered by index constants[11] before the item is used,
            // and both happen within the same call.
            if (isNonZero(Dialog.isOpen() ? 1 : 0) && isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
                Dialog.chooseOption(WalkToBossTask.constants[11]);
            }
            // The item is looked up by strings[13] and used with action strings[14], while the
            // check above tested for strings[11].
            Inventory.getFirst(new String[] { WalkToBossTask.strings[WalkToBossTask.constants[13]] }).interact(WalkToBossTask.strings[WalkToBossTask.constants[14]]);
            return WalkToBossTask.constants[3] != 0;
        }
    }
    
    // Decrypts a Base64 string with DES, keyed by the first bytes of the key string's digest.
    private static String desDecode(final String s, final String key) {
        try {
            // Arrays.copyOf keeps the first constants[25] bytes of the digest, padding with zero
            // bytes if the digest is shorter, and that becomes the DES key.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), WalkToBossTask.constants[25]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // Mode constants[6] is 2, so the cipher decrypts; any failure is printed below and
            // yields null.
            cipher.init(WalkToBossTask.constants[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
