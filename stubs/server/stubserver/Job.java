// Stand-in for the job calls of api.job.example, from stubs/data/job.json: the industry, job,
// province and city lists (c=job&a=getKinds), job search by work type, key word, job and industry
// ids, five a page (job/search), a company's jobs (job/companyJobs, cid), applying for a job
// (job/apply, jid + uid; needs a résumé), feedback (job/feedback), creating the user's résumé
// (c=resume&a=create) and résumé search by industry and profession names and the five codes, 0 for
// any (resume/search). What the app posts is kept in memory.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.alibaba.fastjson.JSONObject;

class Job {
	static final int PAGE_SIZE = 5;
	private static final String[] CODES = { "degree", "gender", "salary", "age", "work_exp" };
	/** Résumés the app created, by user id. */
	private static final Map<String, JSONObject> sResumes = new HashMap<String, JSONObject>();
	/** "uid/jid" of each application. */
	private static final Set<String> sApplied = new HashSet<String>();
	private static final List<String> sFeedback = new ArrayList<String>();

	static void register() {
		StubServer.on("job/getKinds", request -> {
			JSONObject data = StubServer.data("job.json");
			JSONObject reply = new JSONObject();
			reply.put("return", "true");
			reply.put("retinfo", "");
			for (String key : new String[] { "industry", "job", "provience", "city" }) {
				reply.put(key, data.getJSONArray(key));
			}
			return StubServer.json(reply);
		});
		StubServer.on("job/search", request -> {
			String workType = request.get("work_type");
			String feature = "2".equals(workType) ? "兼职" : "1".equals(workType) ? "全职" : null;
			String keyWord = value(request.get("key_word"));
			String jobId = value(request.get("job_id"));
			String industryId = value(request.get("industry_id"));
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject job : jobs()) {
				if ((feature == null || feature.equals(job.getString("Work_Feature")))
						&& (keyWord.isEmpty() || job.getString("Perfession_Name").contains(keyWord)
								|| job.getString("Company_Name").contains(keyWord))
						&& (jobId.isEmpty() || jobId.equals(job.getString("job_id")))
						&& (industryId.isEmpty() || industryId.equals(job.getString("industry_id")))) {
					found.add(job);
				}
			}
			return page(found, request.get("page"));
		});
		StubServer.on("job/companyJobs", request -> {
			String cid = value(request.get("cid"));
			if (cid.isEmpty()) {
				return StubServer.fail("缺少企业id");
			}
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject job : jobs()) {
				if (cid.equals(job.getString("Comany_ID"))) {
					found.add(job);
				}
			}
			return page(found, request.get("page"));
		});
		StubServer.on("job/apply", request -> {
			String uid = request.get("uid");
			String jid = request.get("jid");
			if (Movie.user(uid) == null) {
				return StubServer.fail("请先登录");
			}
			boolean known = false;
			for (JSONObject job : jobs()) {
				known |= job.getString("id").equals(jid);
			}
			if (!known) {
				return StubServer.fail("该职位不存在");
			}
			synchronized (sResumes) {
				if (!sResumes.containsKey(uid)) {
					return StubServer.fail("请先创建简历");
				}
				if (!sApplied.add(uid + "/" + jid)) {
					return StubServer.fail("已经申请过该职位");
				}
			}
			return Movie.ok("申请成功");
		});
		StubServer.on("job/feedback", request -> {
			String content = value(request.get("content"));
			if (content.trim().isEmpty()) {
				return StubServer.fail("请输入反馈内容");
			}
			synchronized (sFeedback) {
				sFeedback.add(content);
			}
			return Movie.ok("感谢您的反馈");
		});
		StubServer.on("resume/create", request -> {
			String uid = request.get("uid");
			if (Movie.user(uid) == null) {
				return StubServer.fail("请先登录");
			}
			JSONObject resume = new JSONObject();
			resume.put("uid", uid);
			for (String key : new String[] { "name", "phone", "intro", "industry", "perfession" }) {
				resume.put(key, value(request.get(key)));
			}
			if (resume.getString("name").isEmpty() || resume.getString("industry").isEmpty()
					|| resume.getString("perfession").isEmpty()) {
				return StubServer.fail("简历信息不完整");
			}
			try {
				for (String code : CODES) {
					resume.put(code, Integer.parseInt(request.get(code)));
				}
			} catch (NumberFormatException e) {
				return StubServer.fail("简历信息不完整");
			}
			synchronized (sResumes) {
				sResumes.put(uid, resume);
			}
			return Movie.ok("简历保存成功");
		});
		StubServer.on("resume/search", request -> {
			int[] want = new int[CODES.length];
			try {
				for (int i = 0; i < CODES.length; i++) {
					want[i] = Integer.parseInt(request.get(CODES[i]));
				}
			} catch (NumberFormatException e) {
				return StubServer.fail("搜索条件不正确");
			}
			String[] texts = { "industry", "perfession" };
			List<Object> all = new ArrayList<Object>(StubServer.data("job.json").getJSONArray("resumes"));
			synchronized (sResumes) {
				all.addAll(sResumes.values());
			}
			List<Object> found = new ArrayList<Object>();
			for (Object item : all) {
				JSONObject resume = (JSONObject) item;
				boolean match = true;
				for (int i = 0; i < CODES.length; i++) {
					// 0 is not chosen; gender 3 is 不限
					boolean any = want[i] == 0 || (CODES[i].equals("gender") && want[i] == 3);
					match &= any || resume.getIntValue(CODES[i]) == want[i];
				}
				for (String key : texts) {
					String text = value(request.get(key));
					match &= text.isEmpty() || text.equals(resume.getString(key));
				}
				if (match) {
					found.add(resume);
				}
			}
			JSONObject reply = new JSONObject();
			reply.put("return", "true");
			reply.put("retinfo", "");
			reply.put("count", String.valueOf(found.size()));
			reply.put("array", found);
			return StubServer.json(reply);
		});
	}

	private static String value(String param) {
		return param == null ? "" : param;
	}

	private static List<JSONObject> jobs() throws Exception {
		List<JSONObject> jobs = new ArrayList<JSONObject>();
		for (Object job : StubServer.data("job.json").getJSONArray("jobs")) {
			jobs.add((JSONObject) job);
		}
		return jobs;
	}

	/** The page-th slice of PAGE_SIZE jobs (pages count from 1). */
	private static String page(List<JSONObject> jobs, String page) {
		int n;
		try {
			n = Integer.parseInt(page);
		} catch (NumberFormatException e) {
			return StubServer.fail("页码不正确");
		}
		if (n < 1) {
			return StubServer.fail("页码不正确");
		}
		JSONObject reply = new JSONObject();
		reply.put("return", "true");
		reply.put("retinfo", "");
		reply.put("count", String.valueOf(jobs.size()));
		reply.put("array", jobs.subList(Math.min((n - 1) * PAGE_SIZE, jobs.size()), Math.min(n * PAGE_SIZE, jobs.size())));
		return StubServer.json(reply);
	}
}
