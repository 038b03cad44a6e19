package fkh;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

/**
 * Sine tone maker: from play() until stop() a continuous sine wave at the base frequency goes to
 * the default audio line. A new frequency or amplitude is heard at once.
 */
public class SoundGenerator {

  static final float RATE = 44100;
  static final int CHUNK = 441; // frames per write: 10 ms
  /**
   * Amplitude on the slider's scale that gives the loudest tone without clipping.
   */
  static final double MAX_AMPLITUDE = 20;

  private volatile double frequency, amplitude;
  private volatile Thread player; // null while silent

  public SoundGenerator(double frequency, double amplitude) {
    this.frequency = frequency;
    this.amplitude = amplitude;
  }

  public void setBaseFrequency(double frequency) { this.frequency = frequency; }
  public void setAmplitude(double amplitude) { this.amplitude = amplitude; }

  /**
   * Starts the tone, or goes on with it where it sounds already.
   */
  public synchronized void play() {
    if (player != null) return;
    AudioFormat format = new AudioFormat(RATE, 16, 1, true, false);
    SourceDataLine line;
    try {
      line = AudioSystem.getSourceDataLine(format);
      line.open(format, 8*2*CHUNK);
    } catch (Exception exc) {
      System.err.println("SoundGenerator: no audio line, nothing is played: "+exc);
      return;
    }
    line.start();
    player = new Thread(() -> write(line), "SoundGenerator");
    player.setDaemon(true);
    player.start();
  }

  /**
   * Silences the tone and lets the line go before it returns.
   */
  public synchronized void stop() {
    Thread thread = player;
    player = null;
    if (thread != null) try { thread.join(); } catch (InterruptedException exc) { Thread.currentThread().interrupt(); }
  }

  private void write(SourceDataLine line) {
    byte[] buffer = new byte[2*CHUNK];
    double phase = 0;
    long frames = 0, start = System.nanoTime();
    while (player == Thread.currentThread()) {
      for (int i = 0; i < CHUNK; i++) {
        long sample = Math.round(Short.MAX_VALUE*amplitude/MAX_AMPLITUDE*Math.sin(phase));
        buffer[2*i] = (byte) sample;
        buffer[2*i+1] = (byte) (sample >> 8);
        phase = (phase + 2*Math.PI*frequency/RATE) % (2*Math.PI);
      }
      line.write(buffer, 0, buffer.length);
      frames += CHUNK;
      // A line that does not block (as a file does) is kept at most 50 ms ahead of the clock.
      long ahead = frames*1000/(long) RATE - (System.nanoTime()-start)/1000000 - 50;
      if (ahead > 0) try { Thread.sleep(ahead); } catch (InterruptedException exc) { break; }
    }
    line.stop();
    line.flush();
    line.close();
  }
}
