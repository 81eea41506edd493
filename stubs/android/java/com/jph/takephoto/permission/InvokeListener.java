// Stand-in for TakePhoto (com.jph.takephoto): asked for permissions before a take or pick runs.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    /** GRANTED lets the call run now; WAIT holds it until the permission answer comes. */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
