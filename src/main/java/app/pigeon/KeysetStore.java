/*
 * Reads and writes an encrypted keyset. readKeysetHandle parses an EncryptedKeysetProto from a
 * byte stream, decrypts its ciphertext with the given cipher and associated data, and parses the
 * plaintext as a KeysetProto. writeKeyset runs the reverse path: it encrypts the serialized
 * keyset, stores the ciphertext together with key info taken from the plaintext keyset, and saves
 * the serialized message as text in SharedPreferences.
 */
package app.pigeon;

import android.content.SharedPreferences;

import app.core.TextCodec;

import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.google.crypto.tink.shaded.protobuf.w_2;

import crypto.KeysetCipher;
import errors.IoFailures;
import keys.KeysetInfos;
import keys.TypedHolder;
import keysets.KeysetContainer;
import logging.ErrorLog;
import prefs.PreferenceTarget;
import proto.EncryptedKeysetProto;
import proto.KeysetInfoProto;
import proto.KeysetProto;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

public abstract class KeysetStore {

	/**
	 * Fails through ErrorLog when the stored ciphertext is empty or the decrypted bytes fail to
	 * parse. A decrypted keyset with no keys throws as well.
	 */
	public static KeysetContainer readKeysetHandle(TypedHolder keysetHandle, KeysetCipher masterKey, byte[] aad) throws IOException, GeneralSecurityException {
		ByteArrayInputStream inputStream = ((ByteArrayInputStream) keysetHandle.value);
		EncryptedKeysetProto encryptedKeyset;
		try {
			encryptedKeyset = EncryptedKeysetProto.parseFrom(inputStream, o_2.a());
		}
		finally {
			// The stream is closed even when parsing throws.
			inputStream.close();
		}
		if (encryptedKeyset.getEncryptedKeyset().size() == 0) {
			ErrorLog.report("empty keyset");
			// If ErrorLog.report returns, an empty ciphertext yields null rather than a container,
			// so callers must handle null.
			return null;
		}
		KeysetProto keyset = null;
		try {
			keyset = KeysetProto.parseFrom(masterKey.decrypt(encryptedKeyset.getEncryptedKeyset().j(), aad), o_2.a());
			// Zero keys throws here, as the empty ciphertext above does.
			if (keyset == null || keyset.getKeyCount() <= 0) {
				throw new GeneralSecurityException("empty keyset");
			}
		} catch (g0_2 parseError) {
			ErrorLog.report("invalid keyset, corrupted key material");
			// Decrypted bytes that fail to parse are also reported and yield null. Exceptions from
			// decrypt other than g0_2 are not caught here.
			return null;
		}
		return KeysetContainer.fromProto(keyset);
	}

	public static void writeKeyset(KeysetContainer keyset, PreferenceTarget keyStore, KeysetCipher masterKey, byte[] aad) throws InvalidKeyException,
		NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
		KeysetProto serializedKeyset = keyset.getProto();
		byte[] encrypted = masterKey.encrypt(serializedKeyset.e(), aad);
		w_2 builder = EncryptedKeysetProto.newBuilder();
		h_2 encryptedBytes = i_2.h(encrypted, 0, encrypted.length);
		builder.e();
		EncryptedKeysetProto.setEncryptedKeyset((EncryptedKeysetProto) builder.b, encryptedBytes);
		// The key info comes from the plaintext keyset and is stored beside the ciphertext without
		// passing through masterKey.
		KeysetInfoProto keyInfo = KeysetInfos.from(serializedKeyset);
		builder.e();
		EncryptedKeysetProto.setKeysetInfo((EncryptedKeysetProto) builder.b, keyInfo);
		EncryptedKeysetProto encryptedKeyset = (EncryptedKeysetProto) builder.b();
		// commit writes synchronously and returns false on failure; only in that case is
		// IoFailures.raise reached.
		if (((SharedPreferences.Editor) keyStore.editor).putString((String) keyStore.prefKey, TextCodec.encode(encryptedKeyset.e())).commit()) {
			return;
		}
		IoFailures.raise("Failed to write to SharedPreferences");
	}
}
