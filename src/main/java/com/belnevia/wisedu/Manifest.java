/*
 * Holds the custom permission names of the application as string constants, so code can refer to
 * them by field rather than repeating the literal. Each name begins with the application ID.
 */
package com.belnevia.wisedu;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.ixsalio.cpdaily.ahjsyz.permission.C2D_MESSAGE";

    public static final String MESSAGE="com.ixsalio.cpdaily.ahjsyz.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE="com.ixsalio.cpdaily.ahjsyz.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG="com.ixsalio.cpdaily.ahjsyz.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER="com.ixsalio.cpdaily.ahjsyz.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER="com.ixsalio.cpdaily.ahjsyz.permission.PUSH_WRITE_PROVIDER";

    public static final String RECEIVE_MSG="com.ixsalio.cpdaily.ahjsyz.demo.permission.RECEIVE_MSG";

    /**
     * Inside this class, a bare reference to permission means this string field, not the enclosing
     * class.
     */
    public static final String permission="com.ixsalio.cpdaily.ahjsyz.custom.permission";
  }
}
