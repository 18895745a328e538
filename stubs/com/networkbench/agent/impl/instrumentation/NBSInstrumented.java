/*
 * Stand-in for the NetworkBench (Tingyun) APM agent, which no registry serves: the calls its
 * bytecode instrumentation left in the code, each doing just what the instrumented call does.
 */
package com.networkbench.agent.impl.instrumentation;

/** Marks a class the agent instrumented; it has no effect. */
public @interface NBSInstrumented {
}
