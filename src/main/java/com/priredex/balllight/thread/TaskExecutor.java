/*
 * Runs Runnables on one shared cached thread pool, which reuses idle threads and adds threads when
 * none are free.
 */
package com.priredex.balllight.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务执行
 */
public class TaskExecutor
{
  private final ExecutorService executor = Executors.newCachedThreadPool();
  
  private TaskExecutor() {}
  
  public static TaskExecutor getInstance()
  {
    return SingletonHolder.INSTANCE;
  }
  
  public void execute(Runnable runnable)
  {
    executor.execute(runnable);
  }
  
  /**
   * INSTANCE is created once, on the first getInstance call, when this holder class is
   * initialised.
   */
  static class SingletonHolder
  {
    private static TaskExecutor INSTANCE = new TaskExecutor();
    
    SingletonHolder() {}
  }
}
