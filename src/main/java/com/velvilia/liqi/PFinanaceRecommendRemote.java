package com.velvilia.liqi;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Remote Interface for PFinanaceRecommend
 * Provides a remote interface for the class PFinanaceRecommend.
 *
 * @see PFinanaceRecommend
 */
public interface PFinanaceRecommendRemote extends Poolable
{
     /**
      * Mirrors the varargs form of getResult but reports failures as RemoteException.
      */
     Object[] getResult(int nargout, Object ... rhs)
         throws RemoteException;


    /**
     * Releases the instance behind this remote handle.
     */
    public void dispose() throws RemoteException;
}
