/* Stand-in for MATLAB Runtime's javabuilder: exports a component over RMI. */
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RemoteProxy
{
    /** Exported proxies, kept from garbage collection until dispose() unexports them. */
    private static final Set<Remote> sExported = Collections.synchronizedSet(new HashSet<Remote>());

    /** Exports a proxy that calls impl's methods of the same signature, and returns its stub. */
    public static <T extends Remote> T newProxyFor(final Object impl, Class<T> remoteInterface)
        throws RemoteException
    {
        Remote proxy = (Remote) Proxy.newProxyInstance(remoteInterface.getClassLoader(), new Class<?>[]{remoteInterface},
            (self, method, args) -> {
                try {
                    return impl.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(impl, args);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                } finally {
                    if (method.getName().equals("dispose") && sExported.remove(self))
                        UnicastRemoteObject.unexportObject((Remote) self, true);
                }
            });
        sExported.add(proxy);
        return remoteInterface.cast(UnicastRemoteObject.exportObject(proxy, 0));
    }
}
