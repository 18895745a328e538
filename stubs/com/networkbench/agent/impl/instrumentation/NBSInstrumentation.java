/*
 * Stand-in for the NetworkBench (Tingyun) APM agent, which no registry serves: the calls its
 * bytecode instrumentation left in the code, each doing just what the instrumented call does.
 */
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
