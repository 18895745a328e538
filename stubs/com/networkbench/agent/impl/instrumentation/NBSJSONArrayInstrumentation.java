/*
 * Stand-in for the NetworkBench (Tingyun) APM agent, which no registry serves: the calls its
 * bytecode instrumentation left in the code, each doing just what the instrumented call does.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;

public class NBSJSONArrayInstrumentation {
    public static String toString(JSONArray array) {
        return array.toString();
    }
}
