/*
 * Chooses, for each TLS connection attempt, the next spec in an ordered list that the socket is
 * compatible with, and narrows the socket's enabled protocols and cipher suites to match that
 * spec. nextModeIndex persists between calls, so a retry resumes after the spec used last.
 * isMissingTlsFallback records whether a later spec could still be tried, and isFallback, which is
 * read but not set here, makes the socket advertise TLS_FALLBACK_SCSV. When no compatible spec
 * remains, it throws UnknownServiceException naming the modes and the socket's protocols.
 */
package app.net.connection;

import http.CipherSuiteNameComparator;
import http.CipherSuites;
import http.ConnectionSpec;
import http.ConnectionSpecBuilder;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

import netutil.Util;

import ordering.NaturalOrderComparator;

public final class ConnectionSpecSelector {

    public final List connectionSpecs;

    /**
     * Index of the first spec not yet tried; it moves past each spec that is returned.
     */
    public int nextModeIndex;
    public boolean isFallback;
    /**
     * Set to true when some spec after the chosen one is also compatible with the socket, meaning
     * another attempt is possible.
     */
    public boolean isMissingTlsFallback;

    public ConnectionSpecSelector(List connectionSpecs) {
        connectionSpecs.getClass();
        this.connectionSpecs = connectionSpecs;
    }

    public final ConnectionSpec configureSecureSocket(SSLSocket sslSocket) throws UnknownServiceException {
        ConnectionSpec connectionSpec;
        int index = nextModeIndex;
        List specs = connectionSpecs;
        int size = specs.size();
        // Scans from nextModeIndex and skips incompatible specs. For example, with specs A, B and
        // C, an index of 0 and only B compatible, B is chosen and nextModeIndex becomes 2.
        while (true) {
            int current = index;
            if (current >= size) {
                connectionSpec = null;
                break;
            }
            connectionSpec = (ConnectionSpec) specs.get(current);
            if (connectionSpec.isCompatible(sslSocket)) {
                nextModeIndex = current + 1;
                break;
            }
            index = current + 1;
        }
        if (connectionSpec != null) {
            int next = nextModeIndex;
            int count = specs.size();
            boolean fallbackPossible;
            // Looks ahead without moving nextModeIndex to see whether any later spec would also
            // fit this socket.
            while (true) {
                if (next >= count) {
                    fallbackPossible = false;
                    break;
                }
                if (((ConnectionSpec) specs.get(next)).isCompatible(sslSocket)) {
                    fallbackPossible = true;
                    break;
                }
                next++;
            }
            isMissingTlsFallback = fallbackPossible;
            boolean fallback = isFallback;
            String[] tlsVersionNames = connectionSpec.tlsVersionNames;
            String[] cipherSuiteNames = connectionSpec.cipherSuiteNames;
            // A null name list in the spec keeps whatever the socket already enables. Otherwise
            // only names present in both lists survive, as computed by Util.intersect with the
            // given comparator.
            String[] cipherSuites = cipherSuiteNames != null
                    ? Util.intersect(sslSocket.getEnabledCipherSuites(), cipherSuiteNames, CipherSuites.ORDER_BY_NAME)
                    : sslSocket.getEnabledCipherSuites();
            String[] enabledProtocols = tlsVersionNames != null
                    ? Util.intersect(sslSocket.getEnabledProtocols(), tlsVersionNames, NaturalOrderComparator.INSTANCE)
                    : sslSocket.getEnabledProtocols();
            String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
            supportedCipherSuites.getClass();
            CipherSuiteNameComparator comparator = CipherSuites.ORDER_BY_NAME;
            byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
            int length = supportedCipherSuites.length;
            int fallbackIndex = 0;
            // Finds TLS_FALLBACK_SCSV among the supported suites, leaving fallbackIndex at -1 when
            // it is absent.
            while (true) {
                if (fallbackIndex >= length) {
                    fallbackIndex = -1;
                    break;
                } else if (comparator.compare(supportedCipherSuites[fallbackIndex], "TLS_FALLBACK_SCSV") == 0) {
                    break;
                } else {
                    fallbackIndex++;
                }
            }
            // A fallback connection advertises TLS_FALLBACK_SCSV when the socket supports it.
            if (fallback && fallbackIndex != -1) {
                String fallbackSuite = supportedCipherSuites[fallbackIndex];
                fallbackSuite.getClass();
                // The array grows by one so the signalling suite sits after all negotiated suites.
                cipherSuites = Arrays.copyOf(cipherSuites, cipherSuites.length + 1);
                cipherSuites[cipherSuites.length - 1] = fallbackSuite;
            }
            // A copy of the chosen spec is rebuilt with the intersected lists, and only the lists
            // that are non-null in it are applied to the socket.
            ConnectionSpecBuilder builder = new ConnectionSpecBuilder(0);
            builder.tls = connectionSpec.tls;
            builder.cipherSuiteNames = connectionSpec.cipherSuiteNames;
            builder.tlsVersionNames = connectionSpec.tlsVersionNames;
            builder.supportsTlsExtensions = connectionSpec.supportsTlsExtensions;
            builder.cipherSuites(Arrays.copyOf(cipherSuites, cipherSuites.length));
            builder.tlsVersions(Arrays.copyOf(enabledProtocols, enabledProtocols.length));
            ConnectionSpec spec = builder.build();
            if (spec.tlsVersions() != null) {
                sslSocket.setEnabledProtocols(spec.tlsVersionNames);
            }
            if (spec.cipherSuites() != null) {
                sslSocket.setEnabledCipherSuites(spec.cipherSuiteNames);
            }
            // Returns the original spec from the list, not the narrowed copy that was applied to
            // the socket.
            return connectionSpec;
        }
        // Reached only when no spec from nextModeIndex onward is compatible; nextModeIndex is left
        // unchanged.
        boolean fallback = isFallback;
        String modes = String.valueOf(specs);
        String[] socketProtocols = sslSocket.getEnabledProtocols();
        socketProtocols.getClass();
        String protocols = Arrays.toString(socketProtocols);
        protocols.getClass();
        throw new UnknownServiceException("Unable to find acceptable protocols. isFallback=" + fallback + ", modes=" + modes + ", supported protocols=" + protocols);
    }
}
