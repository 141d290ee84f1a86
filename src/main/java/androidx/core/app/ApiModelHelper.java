/*
 * Static factories that each wrap one Android framework constructor, covering fingerprint crypto
 * objects, audio focus and audio track builders, a media encryption pattern and playback
 * parameters; the class keeps no state, so each factory call returns a new object.
 */
package androidx.core.app;

import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioFocusRequest;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.PlaybackParams;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Suppresses the deprecation warnings that the FingerprintManager references raise.
 */
@SuppressWarnings("deprecation")
public final class ApiModelHelper {

    // Intentionally empty.
    public static void placeholder() {}

    public static FingerprintManager.CryptoObject createCryptoObject(Signature signature) {
        return new FingerprintManager.CryptoObject(signature);
    }

    public static FingerprintManager.CryptoObject createCryptoObject(Cipher cipher) {
        return new FingerprintManager.CryptoObject(cipher);
    }

    /**
     * The three overloads differ only in which crypto primitive the CryptoObject wraps.
     */
    public static FingerprintManager.CryptoObject createCryptoObject(Mac mac) {
        return new FingerprintManager.CryptoObject(mac);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * Starts a builder from an existing request's settings rather than from a focus gain.
     */
    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }

    public static AudioTrack.Builder createAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    /**
     * For example, (1, 9) encrypts one block, then leaves nine unencrypted, repeating.
     */
    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    public static PlaybackParams createPlaybackParams() {
        return new PlaybackParams();
    }

    // Intentionally empty.
    public static void noOp() {}

    // Intentionally empty.
    public static void emptyStub() {}
}
