/*
 * Each instance makes one DH key pair from the given parameters when it is constructed.
 * getPublicKeyBytes gives the value to send to the peer, and getSceretKey combines the peer's
 * public value with this private key.
 */
package com.lansabex.mobile.servicebrokerLib.crypt;

import android.util.Base64;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;

import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;

/**
 * Diffie-Hellman key agreement over the prime p and generator g, with private values of l bits.
 * The secret key is the SHA-256 of the shared secret, in Base64.
 */
public class DhKeyAgreement {
	private final DHParameterSpec spec;
	private final KeyAgreement agreement;
	private final DHPublicKey publicKey;

	public DhKeyAgreement(BigInteger p, BigInteger g, int l) throws GeneralSecurityException {
		spec = new DHParameterSpec(p, g, l);
		KeyPairGenerator generator = KeyPairGenerator.getInstance("DH");
		generator.initialize(spec);
		KeyPair keyPair = generator.generateKeyPair();
		publicKey = (DHPublicKey) keyPair.getPublic();
		agreement = KeyAgreement.getInstance("DH");
		agreement.init(keyPair.getPrivate());
	}

	public byte[] getPublicKeyBytes() {
		// toByteArray is two's complement and may add a leading zero byte; a peer that reads the
		// bytes as unsigned, as getSceretKey does, ignores that byte.
		return publicKey.getY().toByteArray();
	}

	public String getSceretKey(byte[] otherPublicKey) throws GeneralSecurityException {
		// Builds the peer's key over this instance's p and g, so both sides must use the same
		// parameters; signum 1 reads the bytes as an unsigned big-endian number.
		DHPublicKeySpec otherSpec = new DHPublicKeySpec(new BigInteger(1, otherPublicKey), spec.getP(), spec.getG());
		agreement.doPhase(KeyFactory.getInstance("DH").generatePublic(otherSpec), true);
		byte[] key = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
		return Base64.encodeToString(key, Base64.NO_WRAP);
	}
}
