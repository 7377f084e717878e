/*
 * One-method contract for objects that accept a new depth range as a JFreeChart Range.
 */
package com.prinonex.common.ui;

import org.jfree.data.Range;

public interface ILog_Master_Panel 
{
    public void updateDepthRange(Range r);
}
