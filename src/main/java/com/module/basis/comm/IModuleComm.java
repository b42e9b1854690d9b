/*
 * Single contract bundling cache, parsing, UI, threading and IO operations.
 */
package com.module.basis.comm;

public interface IModuleComm extends SpComm, FormatComm, ViewComm, WorkComm, IOComm {
}
