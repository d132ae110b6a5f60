/*
 * Event info that fireEvent sends as a FireEvent call, its ID first, then its arguments.
 */
package com.hp.lft.sdk.internal.java;

import com.hp.lft.sdk.java.EventInfo;

public interface LeanFtPreDefinedEventInfo  extends EventInfo {

    int getLeanFtEventID();
    Object[] getEventArgs();
}
