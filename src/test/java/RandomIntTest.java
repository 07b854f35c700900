import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RandomIntTest {
  /** Holds from any state, since the generator's state is shared by the whole run. */
  @Test
  public void eachValueIsThreeTimesThePreviousPlusSevenMod317() {
    int previous=SpectralTest.randomInt();
    for(int i=0;i < SpectralTest.MODULUS;i++) {
      int next=SpectralTest.randomInt();
      assertEquals((3*previous + 7) % 317, next);
      previous=next;
    }
  }
}
