/*
 * Callbacks that bump separate counts of sent and received packages.
 */
package com.adobe.versioncue.wire.connection.shared.multiplexer;

public interface IPackageMonior {
    
    public void incrSendPackage();
    
    public void incrReceivePackage();
}
