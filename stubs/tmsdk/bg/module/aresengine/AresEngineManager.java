// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: holds the host's factory and its SMS checker.
package tmsdk.bg.module.aresengine;

import tmsdk.common.module.aresengine.AresEngineFactor;

public class AresEngineManager {

	private AresEngineFactor mFactor;

	public void setAresEngineFactor(AresEngineFactor factor) {
		mFactor = factor;
	}

	public IntelligentSmsChecker getIntelligentSmsChecker() {
		return new IntelligentSmsChecker(mFactor);
	}
}
