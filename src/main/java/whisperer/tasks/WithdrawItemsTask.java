/*
 * Withdraws the selected bank loadout once the player is near a bank, and turns off the inherited
 * banking state when the loadout needs nothing more from the bank. perform checks, in order, bank
 * proximity, that a loadout is selected, and whether it still needs banking, then calls
 * withdrawWithRetries; each of its returns is constants[0] != 0. A static initializer fills the
 * int table before the string table, because initStrings sizes and indexes its array from it.
 */
package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.whisperer.SquireWhisperer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

@TaskDesc(name = "Withdrawing items")
public class WithdrawItemsTask extends BankTask
{
    private int retryCount;
    @Inject
    private SquireWhisperer whisperer;
    private CompletableFuture<Boolean> withdrawFuture = null;
    private static String[] strings;
    private static int[] constants;
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    // Decrypts a Base64 string with DES, keyed by the first bytes of the key string's digest.
    private static String desDecode(final String s, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), WithdrawItemsTask.constants[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // Mode constants[3] is 2, which is Cipher.DECRYPT_MODE; any failure is printed and
            // yields null.
            cipher.init(WithdrawItemsTask.constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    static {
        // initConstants must come first, since initStrings reads the int table for its array
        // length and slot indices.
        initConstants();
        initStrings();
    }
    
    private static void initStrings() {
        // Sized by constants[4], which is 3; the slots filled below match the indices perform uses
        // for its log messages.
        WithdrawItemsTask.strings = new String[WithdrawItemsTask.constants[4]];
        WithdrawItemsTask.strings[WithdrawItemsTask.constants[0]] = desDecode("", "");
        WithdrawItemsTask.strings[WithdrawItemsTask.constants[1]] = desDecode("", "");
        WithdrawItemsTask.strings[WithdrawItemsTask.constants[3]] = desDecode("", "");
    }
    
    private static boolean isNull(final Object object) {
        return object == null;
    }
    
    // Table of indices and counts used throughout the class, computed at class load.
    private static void initConstants() {
        (WithdrawItemsTask.constants = new int[6])[0] = (0xa2 ^ 0xb0) & ~(0x2b ^ 0x39);
        WithdrawItemsTask.constants[1] = " ".length();
        WithdrawItemsTask.constants[2] = 47 + 112 - -13 + 19 ^ 168 + 15 - 79 + 82;
        WithdrawItemsTask.constants[3] = "  ".length();
        WithdrawItemsTask.constants[4] = "   ".length();
        WithdrawItemsTask.constants[5] = 0x6e ^ 0x66;
    }
    
    @Override
    public boolean perform() {
        // Away from a bank nothing is withdrawn; the task just reports its fixed result.
        if (isZero(this.isNearBank() ? 1 : 0)) {
            return WithdrawItemsTask.constants[0] != 0;
        }
        final BankLoadout selectedLoadout = this.getSelectedLoadout();
        // With no loadout selected, an error is logged and nothing else changes, so banking stays
        // enabled.
        if (isNull(selectedLoadout)) {
            Log.error(WithdrawItemsTask.strings[WithdrawItemsTask.constants[0]]);
            return WithdrawItemsTask.constants[0] != 0;
        }
        // A one-element argument array carries needsToBank as the format argument for the info
        // log.
        final Object[] array = new Object[WithdrawItemsTask.constants[1]];
        array[WithdrawItemsTask.constants[0]] = selectedLoadout.needsToBank();
        Log.info(WithdrawItemsTask.strings[WithdrawItemsTask.constants[1]], array);
        if (isZero(selectedLoadout.needsToBank() ? 1 : 0)) {
            // Nothing left to bank: the banking flag is cleared, and WalkToBossTask.run only calls
            // its perform while its banking state reads disabled.
            this.bankingState.setEnabled(WithdrawItemsTask.constants[0] != 0);
            return WithdrawItemsTask.constants[0] != 0;
        }
        // constants[2] serves both as the retry count passed to withdrawWithRetries and, on
        // failure, as the sleep argument.
        if (isZero(BankLoadouts.withdrawWithRetries(selectedLoadout, WithdrawItemsTask.constants[2]) ? 1 : 0)) {
            Log.info(WithdrawItemsTask.strings[WithdrawItemsTask.constants[3]]);
            this.sleep(WithdrawItemsTask.constants[2]);
            return WithdrawItemsTask.constants[0] != 0;
        }
        // A successful withdrawal returns the same value as the failure paths, so callers cannot
        // tell them apart from the result alone.
        return WithdrawItemsTask.constants[0] != 0;
    }
}
