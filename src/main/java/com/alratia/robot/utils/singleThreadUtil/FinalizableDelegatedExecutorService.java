package com.alratia.robot.utils.singleThreadUtil;

import java.util.concurrent.ExecutorService;

/**
 * A DelegatedExecutorService subclass that adds a finalizer to shutdown the service 这个类的功能是提供一个执行线程池，并在对象被回收时把线程池结束
 */
public class FinalizableDelegatedExecutorService extends DelegatedExecutorService {
   /**
    * The wrapped executor is shut down when this wrapper is finalized, so callers must keep the
    * wrapper referenced while tasks run.
    */
   public FinalizableDelegatedExecutorService(ExecutorService executor) {
       super(executor);
   }

   @Override
   protected void finalize() {
       super.shutdown();
   }
}
